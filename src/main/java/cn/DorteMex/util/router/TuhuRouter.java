package cn.DorteMex.util.router;

public class TuhuRouter {
}
