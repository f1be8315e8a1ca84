package net.tsz.afinal.common.service;

/**
 * 直播
 *
 */
public interface LiveService {

}
