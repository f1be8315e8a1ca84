package cn.DorteMex.util;

public class TaskResult {
}
