package androidx.databinding;

/**
 * The root mapper DataBindingUtil instantiates; the databinding compiler normally generates it in
 * the application module. addMapper also adds each mapper's collectDependencies, so one entry per
 * module brings in the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    // The baseapp mapper also brings in the base mapper (its collectDependencies).
    addMapper(new com.mitanix.baseapp.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_auth.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_tutorial.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_forum.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_invite.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_about.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_canteen.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_elevators.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_event.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_forum.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_gallery.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_invite.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_metrics.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_neighbours.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_poll.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_public_transport.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_reservation.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_settings.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_what_now.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_about.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_canteen.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_event.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_metrics.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_neighbours.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_reservation.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_access.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_profile.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_report.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_dashboard.DataBinderMapperImpl());
    // The mapper of each further module is added here as its module comes into the build
    // (com.mitanix.component_*, com.mitanix.feature_*). Once
    // com.mitanix.swp.DataBinderMapperImpl compiles, the single line
    //   addMapper(new com.mitanix.swp.DataBinderMapperImpl());
    // takes their place: its collectDependencies names every module's mapper.
  }
}
