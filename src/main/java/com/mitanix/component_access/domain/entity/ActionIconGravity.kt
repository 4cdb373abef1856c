/*
 * Marks Int values used as icon gravity; kept at runtime for reflection.
 */
package com.mitanix.component_access.domain.entity

@Retention(AnnotationRetention.RUNTIME)
internal annotation class ActionIconGravity
