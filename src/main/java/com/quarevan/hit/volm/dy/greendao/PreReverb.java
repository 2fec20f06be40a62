/*
 * Holds one equalizer preset as a plain persistent object: either a preset the device supplies
 * (isSystemPre with preIndex) or five stored band levels, plus display fields for name, icon,
 * creation time, check state and lock state. PreReverbDao reads and writes every field through
 * these getters, setters and the all-fields constructor. A field added here therefore needs a
 * matching column, property, bind step and read step there.
 */
package com.quarevan.hit.volm.dy.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An equalizer preset row: a device preset (its index in the service's preset list) or five
 * stored band levels, 0 being the lowest level.
 */
@Entity
public class PreReverb {
    /**
     * Null until the row is inserted, when the DAO writes the SQLite row id back through setId.
     * AUTOINCREMENT means a deleted preset's id is not handed out again.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Public unlike the other fields, so code can set it directly as well as through setIsCheck;
     * both reach the same IS_CHECK column.
     */
    public boolean isCheck;
    private boolean canEdit;
    private boolean isSubLock;
    /**
     * The only field besides id that may be null; it maps to the one nullable TEXT column.
     */
    private String reverbName;
    private long createTime;
    private short preIndex;
    /**
     * Band levels are offsets from the device's lowest level. VolumeBoosterService.setBandLevel
     * adds minBandLevel, so with a range of -1500 to 1500 mB a stored 1500 gives 0 mB.
     */
    private int v_60hz;
    private int v_230hz;
    private int v_910hz;
    private int v_3600hz;
    private int v_14000hz;
    private boolean isSystemPre;
    private int preIcon;

    /**
     * Parameter order follows the table's column order, which PreReverbDao.readEntity relies on
     * when it builds an entity from a cursor row.
     */
    public PreReverb(Long id, boolean isCheck, boolean canEdit, boolean isSubLock, String reverbName,
            long createTime, short preIndex, int v_60hz, int v_230hz, int v_910hz, int v_3600hz,
            int v_14000hz, boolean isSystemPre, int preIcon) {
        this.id = id;
        this.isCheck = isCheck;
        this.canEdit = canEdit;
        this.isSubLock = isSubLock;
        this.reverbName = reverbName;
        this.createTime = createTime;
        this.preIndex = preIndex;
        this.v_60hz = v_60hz;
        this.v_230hz = v_230hz;
        this.v_910hz = v_910hz;
        this.v_3600hz = v_3600hz;
        this.v_14000hz = v_14000hz;
        this.isSystemPre = isSystemPre;
        this.preIcon = preIcon;
    }

    public PreReverb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getCanEdit() {
        return this.canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean getIsSubLock() {
        return this.isSubLock;
    }

    public void setIsSubLock(boolean isSubLock) {
        this.isSubLock = isSubLock;
    }

    public String getReverbName() {
        return this.reverbName;
    }

    public void setReverbName(String reverbName) {
        this.reverbName = reverbName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public short getPreIndex() {
        return this.preIndex;
    }

    public void setPreIndex(short preIndex) {
        this.preIndex = preIndex;
    }

    public int getV_60hz() {
        return this.v_60hz;
    }

    public void setV_60hz(int v_60hz) {
        this.v_60hz = v_60hz;
    }

    public int getV_230hz() {
        return this.v_230hz;
    }

    public void setV_230hz(int v_230hz) {
        this.v_230hz = v_230hz;
    }

    public int getV_910hz() {
        return this.v_910hz;
    }

    public void setV_910hz(int v_910hz) {
        this.v_910hz = v_910hz;
    }

    public int getV_3600hz() {
        return this.v_3600hz;
    }

    public void setV_3600hz(int v_3600hz) {
        this.v_3600hz = v_3600hz;
    }

    public int getV_14000hz() {
        return this.v_14000hz;
    }

    public void setV_14000hz(int v_14000hz) {
        this.v_14000hz = v_14000hz;
    }

    public boolean getIsSystemPre() {
        return this.isSystemPre;
    }

    public void setIsSystemPre(boolean isSystemPre) {
        this.isSystemPre = isSystemPre;
    }

    public int getPreIcon() {
        return this.preIcon;
    }

    public void setPreIcon(int preIcon) {
        this.preIcon = preIcon;
    }
}
