package cn.DorteMex.util.logger;

/**
 * Settings of {@link Logger}: the level (FULL prints, NONE silences) and how many stack methods a
 * log entry may show. Set through the fields or the chained setters.
 */
public class LogConfig {

    public int methodCount = 2;
    public LogLevel logLevel = LogLevel.FULL;

    public LogConfig methodCount(int methodCount) {
        this.methodCount = methodCount;
        return this;
    }

    public LogConfig logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
