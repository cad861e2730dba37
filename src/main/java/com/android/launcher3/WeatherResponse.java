package com.android.launcher3;

import java.util.List;

/** The weather server's answer, as Gson reads it: the temperature and the conditions. */
public final class WeatherResponse {
    public Main main;
    public List<Condition> weather;

    public static final class Main {
        /** In Kelvin. */
        public Double temp;
    }

    public static final class Condition {
        /** The condition code; its hundreds group gives the kind of weather. */
        public Integer id;
    }
}
