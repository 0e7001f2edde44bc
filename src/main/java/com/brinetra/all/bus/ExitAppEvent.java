package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class ExitAppEvent implements IBus.IEvent {

    private boolean exit;
    private boolean login;
    private int type;

    public ExitAppEvent(boolean exit, boolean login) {
        this.exit = exit;
        this.login = login;
    }

    public ExitAppEvent(boolean exit, boolean login, int type) {
        this(exit, login);
        this.type = type;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isLogin() {
        return login;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
