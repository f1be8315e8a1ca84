/*
 * Hook the adapter calls so this fragment rechecks whether every question is answered.
 */
package cn.DorteMex.Activity.tireinfo.fragments

interface TireMatchQuestionCallback {

    fun onSelectionChanged()

}
