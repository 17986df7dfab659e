package app.imagepipeline.compat

import android.annotation.TargetApi
import android.os.Build
import com.facebook.imagepipeline.core.CloseableReferenceFactory
import pipeline.PipelineConfig

/**
 * [PipelineDrawable] variant for API 21 and above.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopPipelineDrawable(config: PipelineConfig, bitmapCounter: CloseableReferenceFactory) :
    PipelineDrawable()
