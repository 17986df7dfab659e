package app.imagepipeline.compat

/**
 * Base of the platform-specific pipeline variants; each subclass targets one API level range.
 */
open class PipelineDrawable
