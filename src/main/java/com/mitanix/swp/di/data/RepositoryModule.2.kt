/*
 * Registers each repository factory in this package with Koin and chooses, per repository, between
 * a new instance per lookup and one shared instance.
 */
package com.mitanix.swp.di.data

import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module {
    // Every factory entry reads caller-supplied parameters and builds a new repository on each
    // lookup, so callers must pass those parameters, in order, every time.
    factory(definition = DashboardRepositoryFactory)
    factory(definition = DashboardWidgetRepositoryFactory)
    // Every single entry takes no parameters. The first lookup builds the instance, and all later
    // lookups in the container reuse it.
    single(definition = GuidesRepositoryFactory)
    single(definition = GalleryRepositoryFactory)
    single(definition = PlacesRepositoryFactory)
    single(definition = BuildingInfoDetailRepositoryFactory)
    factory(definition = GuideDetailRepositoryFactory)
    factory(definition = ContentBlockListRepositoryFactory)
    factory(definition = ContentBlockRepositoryFactory)
    factory(definition = ReservationProductRepositoryFactory)
    factory(definition = ReservationFramesRepositoryFactory)
    single(definition = CreateReservationProductRepositoryFactory)
    factory(definition = CanteenRepositoryFactory)
    single(definition = CompanyDetailRepositoryFactory)
    factory(definition = CanteenLunchMenuListRepositoryFactory)
    factory(definition = NeighboursCompaniesListRepositoryFactory)
}
