package com.brinetra.all.model;

import java.io.Serializable;

public class UserDetailInfo implements Serializable {
    private String user_sn;
    private String username;
    private String image;
    private int sex;
    private String birth;
    private int city;
    private String phone;
    private String email;
    private String wechat;
    private String sina;
    private String qq;
    private int init_pass;
    private int isCompany;
    private int level;
    private int jifen;
    private int exper;
    private int collectnum;
    private int devivcenum;
    private int shared_num;
    private int qd_day;
    private int qd_sum;
    private int qd_time;

    public String getUser_sn() {
        return user_sn;
    }

    public void setUser_sn(String user_sn) {
        this.user_sn = user_sn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getInit_pass() {
        return init_pass;
    }

    public void setInit_pass(int init_pass) {
        this.init_pass = init_pass;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getExper() {
        return exper;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    public int getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(int collectnum) {
        this.collectnum = collectnum;
    }

    public int getDevivcenum() {
        return devivcenum;
    }

    public void setDevivcenum(int devivcenum) {
        this.devivcenum = devivcenum;
    }

    public int getShared_num() {
        return shared_num;
    }

    public void setShared_num(int shared_num) {
        this.shared_num = shared_num;
    }

    public int getQd_day() {
        return qd_day;
    }

    public void setQd_day(int qd_day) {
        this.qd_day = qd_day;
    }

    public int getQd_sum() {
        return qd_sum;
    }

    public void setQd_sum(int qd_sum) {
        this.qd_sum = qd_sum;
    }

    public int getQd_time() {
        return qd_time;
    }

    public void setQd_time(int qd_time) {
        this.qd_time = qd_time;
    }
}
