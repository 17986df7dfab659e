package pipeline

/**
 * Settings that the image pipeline's platform variants are built with.
 */
class PipelineConfig
