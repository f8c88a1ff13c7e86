package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it merges the app's own mapper,
 * com.vallerix.gencontrol.DataBinderMapperImpl, and the mappers that one depends on.
 *
 * The app's mapper is added by name: it is loaded on the first look-up, and until it is in the build the bindings of
 * the app's layouts are not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.vallerix.gencontrol");
  }
}
