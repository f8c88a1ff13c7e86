package app.fragment

/** The fragment-argument delegate under the name app.alerts2 reads it by. */
typealias ArgumentProperty<T> = app.args.ArgumentDelegate<T>
