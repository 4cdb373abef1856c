/*
 * Builds each definition of every app module against Koin's root scope after a sign-in, trying the
 * parameter lists in order and stopping at the first that yields a non-null instance. Definitions
 * that no list builds are collected with their most telling errors. They are all reported in one
 * assertion, so a single run names every broken definition rather than only the first.
 */
package com.mitanix.swp

import android.os.Bundle
import androidx.core.os.bundleOf
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.squareup.moshi.Moshi
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.swp.di.listOfModules
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * App.onCreate starts Koin with listOfModules; every definition of every module is then built once.
 * Definitions read their lookup parameters by position: screens take their navigation Bundle,
 * repositories ids, types and flags. Each definition is built with the first parameter list it
 * accepts; it fails when none builds it.
 */
class KoinModulesTest : AppJobTest() {

    /**
     * These are lambdas rather than ready-built parameters, so each attempt gets a fresh instance
     * and the profile JSON is read only when that list is tried, after sign-in. The empty list
     * comes first, so a definition that needs no parameters is built with none.
     */
    private val parameterLists: List<() -> DefinitionParameters> = listOf(
        { parametersOf() },
        { parametersOf(Bundle()) },
        // the navigation arguments the list, detail and profile screens are opened with
        {
            parametersOf(
                bundleOf(
                    "forumListType" to "POST", "eventListType" to "EVENT_ALL", "forumItemType" to "POST",
                    "forumItemId" to 1L, "profileJson" to signedInUserJson()
                )
            )
        },
        { parametersOf(DashboardType.MAINBOARD) },
        { parametersOf(DashboardType.MAINBOARD, 1L) },
        { parametersOf(1L) },
        { parametersOf(1L, 1L) },
        { parametersOf(1L, true) },
        { parametersOf(1, true) },
        { parametersOf(1L, ForumItemType.POST) },
        { parametersOf(ForumItemType.POST, 1L) },
        { parametersOf(true) },
        { parametersOf("c0a80101-0000-4000-8000-000000000001") },
    )

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfEveryModuleCanBeCreated() {
        val koin = GlobalContext.get()
        // Some screens are only for a signed-in user (the guest invitation reads the user's company).
        signIn()
        // Blocks until the signed-in user's company uuid is present, so definitions that read it
        // find it.
        idleUntil { koin.get<SignedInUserRepository>().entity.value?.company?.uuid != null }
        val scope = koin.scopeRegistry.rootScope
        val failures = mutableListOf<String>()
        var built = 0
        // The return@forEach leaves the map at the first success, so errors is complete only for
        // definitions that every list failed.
        listOfModules.flatMap { it.definitions }.forEach { definition ->
            val errors = parameterLists.map { parameters ->
                try {
                    // checkNotNull turns a null result into an IllegalStateException, so a
                    // definition that yields null counts as a failure.
                    checkNotNull(definition.definition(scope, parameters()))
                    built++
                    return@forEach
                } catch (e: Throwable) {
                    e
                }
            }
            // The error of a definition that took its parameters names what is really missing.
            val causes = errors.filterNot { it.isParameterError() }.ifEmpty { errors }.map { "$it" }.distinct()
            failures += "${definition.primaryType.simpleName} ${definition.qualifier ?: ""}: $causes"
        }
        assertTrue("built $built; cannot create:\n" + failures.joinToString("\n"), failures.isEmpty())
        // Guards against a vacuous pass: with no modules or definitions, the first assertion holds
        // trivially.
        assertTrue("definitions found", built > 100)
    }

    /** A user profile as the forum detail passes it to the profile screen: the user as JSON. */
    private fun signedInUserJson(): String = Moshi.Builder().build().adapter(User::class.java)
        .toJson(GlobalContext.get().get<SignedInUserRepository>().entity.value)

    /**
     * True for errors that only mean the list did not fit the definition: a missing parameter, a
     * parameter of the wrong type, or fewer parameters than the definition reads by position.
     */
    private fun Throwable.isParameterError(): Boolean =
        this is org.koin.core.error.NoParameterFoundException ||
            this is org.koin.core.error.DefinitionParameterException ||
            this is ClassCastException || this is IndexOutOfBoundsException
}
