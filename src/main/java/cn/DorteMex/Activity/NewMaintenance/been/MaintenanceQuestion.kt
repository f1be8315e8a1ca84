package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/** One of MaintenanceScene.Questions (deep-maintenance questions): callers only count them. */
class MaintenanceQuestion : Serializable
