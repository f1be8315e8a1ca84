package com.netease.nimlib.util.storage;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s PositionInfo: no IM service here. The storage-type constant the project uses (StorageType in the SDK), named as the project names it.
 */
public enum PositionInfo {
    TYPE_AUDIO
}
