package yw.mz.game.b.net.jsons.bean;

/**
 * One of the SDK's own ads: its id, its type (Init.VIDEO, Init.HJ), its links and the local file
 * of its video.
 */
public class MZBeanData {
    private String id;
    private int type;
    private String videoUrl, iconUrl, clickUrl;
    private String file;

    public MZBeanData(String id, int type, String videoUrl, String iconUrl, String clickUrl) {
        this.id = id;
        this.type = type;
        this.videoUrl = videoUrl;
        this.iconUrl = iconUrl;
        this.clickUrl = clickUrl;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
