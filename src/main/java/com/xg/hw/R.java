package com.xg.hw;

public final class R {
    public static final class string {
        public static final int app_name=2131755063;

        private string() {
        }
    }

    private R() {
    }
}
