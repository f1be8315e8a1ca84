/*
 * Declares an empty class, AdapterStub, which has no members or behavior.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

class AdapterStub
