package cn.DorteMex.util;

public class JsonReader {
}
