package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s ao: no sharing service here: share requests do nothing and report failure. The share result entity (SocializeEntity), named as the project names it; none is ever filled.
 */
public class ao {

}
