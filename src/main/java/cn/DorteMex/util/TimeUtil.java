package cn.DorteMex.util;

public class TimeUtil {
}
