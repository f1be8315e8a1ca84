package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/** MaintenanceScene.HealthDegree: no file reads a member of it yet, so it carries none. */
class HealthDegree : Serializable
