package com.quarevan.hit.volm.dy.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A skin row: ids 1 and 2 are the built-in default and dark themes; a downloadable skin has its
 * files at downloadUrl (a zip), and skinUrl holds the local folder once they are downloaded.
 * netUrl is its preview image; member skins need a subscription.
 */
@Entity
public class Skin {
    @Id
    private Long id;
    private String skinName;
    private String skinUrl;
    private String netUrl;
    private String downloadUrl;
    private boolean member;

    @Generated(hash = 1371337442)
    public Skin(Long id, String skinName, String skinUrl, String netUrl, String downloadUrl,
            boolean member) {
        this.id = id;
        this.skinName = skinName;
        this.skinUrl = skinUrl;
        this.netUrl = netUrl;
        this.downloadUrl = downloadUrl;
        this.member = member;
    }

    @Generated(hash = 1287208616)
    public Skin() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSkinName() {
        return this.skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinUrl() {
        return this.skinUrl;
    }

    public void setSkinUrl(String skinUrl) {
        this.skinUrl = skinUrl;
    }

    public String getNetUrl() {
        return this.netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean getMember() {
        return this.member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }
}
