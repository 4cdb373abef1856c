/*
 * Declares the two navigation actions that leave the tutorial for sign-in.
 */
package com.mitanix.feature_tutorial.ui.navigator

interface TutorialNavigator {

    fun actionFromTutorialToSignIn()


    fun actionFromSwpTutorialToSignIn()
}
