/*
 * Builds a clickable image view for an icon ad and loads its picture from the bean's icon URL on a
 * background thread, then hands the bitmap to the main looper. One shared instance holds the
 * latest view and a showable flag. getViews clears the flag and replaces the view, and only the
 * main-thread step for that same view sets the flag again. Callers therefore poll isShowAble
 * before taking getView.
 */
package yw.mz.game.b.views.icons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.MZBeanData;

/**
 * The view of the interactive icon ad: the ad's icon at a given size; a tap opens the ad's link.
 */
public class IcomView {
    private static IcomView icomView;
    private final Context mContext;
    /**
     * Bound to the main looper, so the bitmap is set and showAble is flipped on the UI thread,
     * where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView view;
    private boolean showAble;

    private IcomView(Context context) {
        mContext = context;
    }

    /**
     * The first call's context is kept for the life of the process; later calls ignore their
     * argument and return the same instance.
     */
    public static synchronized IcomView getInstance(Context context) {
        if (icomView == null) {
            icomView = new IcomView(context);
        }
        return icomView;
    }

    /**
     * Builds a w x h view of bean's icon; the icon is loaded off the main thread, and the view is
     * showable once it is in.
     */
    public void getViews(final MZBeanData bean, int w, int h) {
        // Cleared first, so a caller never sees the previous icon as ready while this one is still
        // loading.
        showAble = false;
        final ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click URL is read from the bean at tap time; FLAG_ACTIVITY_NEW_TASK is
                // needed when the context is not an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getClickUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        view = imageView;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap icon = null;
                try (InputStream in = new URL(bean.getIconUrl()).openStream()) {
                    // decodeStream returns null for data it cannot decode, which leaves icon null,
                    // the same as a failed download.
                    icon = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Debug.mPrintLog("IcomView   icon failed: " + e);
                }
                final Bitmap loaded = icon;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The identity check drops a late result: if getViews ran again meanwhile,
                        // view holds a newer ImageView, and this bitmap is discarded without
                        // touching showAble.
                        if (loaded != null && view == imageView) {
                            imageView.setImageBitmap(loaded);
                            showAble = true;
                        }
                    }
                });
            }
        }).start();
    }

    public boolean isShowAble() {
        return showAble;
    }

    public View getView() {
        return view;
    }
}
