package com.garvebex.games.tictactoe;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
