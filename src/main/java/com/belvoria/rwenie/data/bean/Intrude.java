package com.belvoria.rwenie.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One intrusion record, a row of tbl_intrude (see data/intrude/IntrudeDB).
 */
public class Intrude {

    public long id;
    /**
     * Wrong attempts in a row.
     */
    public int triesCount;
    public long happenTime;
    /**
     * When the lock thaws, in milliseconds.
     */
    public long frozenTime;
    public int frozenLevel;
    /**
     * The lock type the attempts were made on; 0 is the gesture lock.
     */
    public int passwdType;
    /**
     * The wrong passwords entered, in order.
     */
    public List<String> passwd = new ArrayList<>();
    public String intruderPicturePath;

    public Intrude() {
    }

    public Intrude(int triesCount, long happenTime, long frozenTime, int frozenLevel, int passwdType,
                   List<String> passwd, String intruderPicturePath) {
        this.triesCount = triesCount;
        this.happenTime = happenTime;
        this.frozenTime = frozenTime;
        this.frozenLevel = frozenLevel;
        this.passwdType = passwdType;
        this.passwd = passwd;
        this.intruderPicturePath = intruderPicturePath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTriesCount() {
        return triesCount;
    }

    public void setTriesCount(int triesCount) {
        this.triesCount = triesCount;
    }

    public long getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public long getFrozenTime() {
        return frozenTime;
    }

    public void setFrozenTime(long frozenTime) {
        this.frozenTime = frozenTime;
    }

    public int getFrozenLevel() {
        return frozenLevel;
    }

    public void setFrozenLevel(int frozenLevel) {
        this.frozenLevel = frozenLevel;
    }

    public int getPasswdType() {
        return passwdType;
    }

    public void setPasswdType(int passwdType) {
        this.passwdType = passwdType;
    }

    public List<String> getPasswd() {
        return passwd;
    }

    public void setPasswd(List<String> passwd) {
        this.passwd = passwd;
    }

    public String getIntruderPicturePath() {
        return intruderPicturePath;
    }

    public void setIntruderPicturePath(String intruderPicturePath) {
        this.intruderPicturePath = intruderPicturePath;
    }
}
