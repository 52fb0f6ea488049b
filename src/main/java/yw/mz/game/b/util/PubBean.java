/*
 * Holds, in one lazily created process-wide instance, the game's Activity and the flags and
 * network id the SDK's classes share. NetMethead, ViewMethead and ErreBackTool read the Activity
 * from here, so setAct must run before they need it. The values are plain fields, read and written
 * through their getters and setters.
 */
package yw.mz.game.b.util;

import android.app.Activity;

/**
 * One shared holder of the SDK's flags and of the game's activity.
 */
public class PubBean {
    private static PubBean pubBean;
    private Activity act;
    private boolean playAble, showAbleQP, mobvista, gooleans, oneway, duoMeng, error;
    private boolean moreThanThresThreSdkLoadError;
    private int qpIsShowAbleNumeID;

    /**
     * synchronized, so threads calling at the same time during first use still share one instance.
     */
    public static synchronized PubBean getInstance() {
        if (pubBean == null) {
            pubBean = new PubBean();
        }
        return pubBean;
    }

    public Activity getAct() {
        return act;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    public boolean isPlayAble() {
        return playAble;
    }

    public void setPlayAble(boolean playAble) {
        this.playAble = playAble;
    }

    /**
     * Stores b in moreThanThresThreSdkLoadError and returns nothing.
     */
    public void isMoreThanThresThreSdkLoadError(boolean b) {
        moreThanThresThreSdkLoadError = b;
    }

    public boolean isShowAbleQP() {
        return showAbleQP;
    }

    public void setShowAbleQP(boolean showAbleQP) {
        this.showAbleQP = showAbleQP;
    }

    /**
     * Returns the stored network id number, as set by setQpIsShowAbleNumeID.
     */
    public int isQpIsShowAbleNumeID() {
        return qpIsShowAbleNumeID;
    }

    public void setQpIsShowAbleNumeID(int numId) {
        qpIsShowAbleNumeID = numId;
    }

    public boolean isMobvista() {
        return mobvista;
    }

    public void setMobvista(boolean mobvista) {
        this.mobvista = mobvista;
    }

    public boolean getGooleans() {
        return gooleans;
    }

    public void setGooleans(boolean gooleans) {
        this.gooleans = gooleans;
    }

    public boolean getsOneway() {
        return oneway;
    }

    public void setOneway(boolean oneway) {
        this.oneway = oneway;
    }

    public boolean getDuoMeng() {
        return duoMeng;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
