package app.imagepipeline.compat

import android.annotation.TargetApi
import android.os.Build
import com.facebook.imagepipeline.core.CloseableReferenceFactory as a_2
import pipeline.PipelineConfig

/**
 * [PipelineDrawable] variant for API 21 and above.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopPipelineDrawable(config: PipelineConfig, bitmapCounter: a_2) :
    PipelineDrawable()
