/*
 * Builds one component registry when constructed and uses it to run image requests. The configured
 * interceptors, mappers, keyers, fetchers and decoders come first, then optional service-loader
 * providers, then built-in components, and last an EngineInterceptor holding this loader. execute
 * wraps a request in a delegate chosen from its target and lifecycle. It fills any unset size
 * resolver, scale and precision from the target's view, runs the interceptor chain, and shows the
 * success or error image on the target. enqueue launches execute in the loader's own scope and
 * then updates the request manager of the target's view.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.widget.ImageView
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Executes and enqueues image requests with the components built from its configuration.
 *
 * @param config The configuration of the ImageLoader.
 */
class ImageLoader(val config: ImageLoaderConfig)
{
    /** Looked up by name through an atomic field updater. */
    @JvmField
    @Volatile
    var e = 0

    /** The scope in which enqueued requests are launched. */
    val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    /** Creates request delegates and resolves request lifecycles. */
    val requestHelper: ImageRequestHelper

    /** The components for this image loader. */
    val registry: ComponentRegistry

    /**
     * Components are appended in a fixed order, so each list keeps the configured entries ahead of
     * the built-in ones, and the registry is built only after every addition.
     */
    init
    {
        // The callbacks object gets this loader and is only handed on to the EngineInterceptor at
        // the end of init.
        val systemCallbacks = SystemCallbacks(this)
        requestHelper = ImageRequestHelper(this)

        // Start from the configured components and append the built-in ones.
        val components = config.components
        val builder = ComponentRegistryBuilder()
        builder.interceptors = components.interceptors.toMutableList()
        builder.mappers = components.mappers.toMutableList()
        builder.keyers = components.keyers.toMutableList()
        // mapTo(ArrayList()) and toMutableList() give new lists, so the appends below leave the
        // config's own lists untouched; factories are read through .value and wrapped in
        // providers.
        builder.fetcherFactories = components.fetcherFactories.value.mapTo(ArrayList()) { SingleComponentProvider(it, 4) }
        builder.decoderFactories = components.decoderFactories.value.mapTo(ArrayList()) { DecoderComponentProvider(it, 0) }
        val interceptors = builder.interceptors
        val fetcherFactories = builder.fetcherFactories
        val keyers = builder.keyers
        val decoderFactories = builder.decoderFactories

        val defaults = config.defaults
        // A missing extra means true; the cast on the next line throws ClassCastException during
        // construction if the extra holds a non-Boolean.
        val serviceLoaderEnabled = defaults.extras.map[ComponentExtras.serviceLoaderEnabled] ?: true

        if (serviceLoaderEnabled as Boolean)
        {
            fetcherFactories.add(ComponentProvider(28))
            decoderFactories.add(ComponentProvider(29))
        }

        builder.addMapper(BuiltinMapper(0), Uri::class)
        builder.addMapper(BuiltinMapper(3), Int::class)
        keyers.add(Pair2(BuiltinKeyer(0), ImageUri::class))
        builder.addFetcherFactory(BuiltinFetcherFactory(0), ImageUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(4), ImageUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(9), ImageUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(6), Drawable::class)

        // Defaults to 4 when unset; any Number is accepted, e.g. a Long 2 becomes 2. The one
        // PermitPool is passed to both decoder factories below.
        val maxParallelism = ((defaults.extras.map[DecoderExtras.maxParallelism] ?: 4) as Number).toInt()
        val permits = PermitPool(maxParallelism, 0)
        val defaultStrategy = ExifOrientationStrategy.DEFAULT

        // The platform image decoder is only added on API 29+ with the default orientation strategy.
        if (Build.VERSION.SDK_INT >= 29)
        {
            // With API 29+, the extra unset and the DEFAULT strategy, the decoder list gets
            // ImageDecoderFactory before BitmapDecoderFactory; in any other case only the bitmap
            // factory is added.
            val imageDecoderEnabled = defaults.extras.map[DecoderExtras.imageDecoderEnabled] ?: true

            if (imageDecoderEnabled as Boolean)
            {
                val strategy = defaults.extras.map[DecoderExtras.exifOrientationStrategy] ?: defaultStrategy

                if ((strategy as ExifOrientationStrategy) == defaultStrategy)
                {
                    decoderFactories.add(DecoderComponentProvider(ImageDecoderFactory(permits), 1))
                }
            }
        }

        // Read again here because the value at the strategy check is only fetched on API 29+.
        val exifStrategy = (defaults.extras.map[DecoderExtras.exifOrientationStrategy] ?: defaultStrategy) as ExifOrientationStrategy
        decoderFactories.add(DecoderComponentProvider(BitmapDecoderFactory(permits, exifStrategy), 1))

        builder.addMapper(BuiltinMapper(1), File::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(8), ImageUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(3), ByteBuffer::class)
        builder.addMapper(BuiltinMapper(4), String::class)
        builder.addMapper(BuiltinMapper(2), FileSystemPath::class)
        keyers.add(Pair2(BuiltinKeyer(1), ImageUri::class))
        keyers.add(Pair2(BuiltinKeyer(2), ImageUri::class))
        builder.addFetcherFactory(BuiltinFetcherFactory(7), ImageUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(2), ByteArray::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(5), ImageUri::class)
        builder.addFetcherFactory(BuiltinFetcherFactory(1), Bitmap::class)

        // Added after all configured interceptors, so it is the last entry in the interceptor
        // list.
        interceptors.add(EngineInterceptor(this, systemCallbacks, requestHelper))

        // toList() copies each list, so later changes to the builder do not reach the registry.
        registry = ComponentRegistry(
            interceptors.toList(),
            builder.mappers.toList(),
            keyers.toList(),
            fetcherFactories.toList(),
            decoderFactories.toList()
        )
    }

    /**
     * Executes a new image request and suspends until it has finished.
     *
     * @return a success or error [ImageResult].
     */
    suspend fun execute(request: ImageRequest): ImageResult
    {
        // The caller's job is given to the delegate, which ties the request to the calling
        // coroutine.
        val job = coroutineContext.job
        val imageLoader = requestHelper.imageLoader
        val target = request.target
        val requestDelegate: RequestDelegate

        if (target is Target)
        {
            // A lifecycle set in the request extras wins; otherwise one is looked up from the
            // request and may be null.
            val lifecycle = extraOf(request, RequestExtraKeys.lifecycle) ?: ImageRequestHelper.findLifecycle(request)
            requestDelegate = ViewTargetRequestDelegate(imageLoader, request, target, lifecycle, job)
        }
        else
        {
            val lifecycle = extraOf(request, RequestExtraKeys.lifecycle) ?: ImageRequestHelper.findLifecycle(request)
            // Without a lifecycle, only the job is tracked.
            requestDelegate = if (lifecycle != null) BaseLifecycleDelegate(lifecycle, job) else BaseRequestDelegate(job)
        }

        // Checked before any state is copied or the target is touched.
        requestDelegate.assertActive()

        // Copy the request into a builder and apply this loader's defaults.
        val builder = ImageRequestBuilder(0)
        builder.context = request.context
        builder.defaults = request.defaults
        builder.data = request.data
        builder.target = request.target
        builder.listener = request.listener
        val defined = request.defined
        builder.interceptorContext = defined.interceptorContext
        builder.fetcherContext = defined.fetcherContext
        builder.decoderContext = defined.decoderContext
        builder.sizeResolver = defined.sizeResolver
        builder.scale = defined.scale
        builder.precision = defined.precision
        builder.extras = request.extras
        // This overrides the request's defaults set above, so the built request always uses this
        // loader's config defaults.
        builder.defaults = imageLoader.config.defaults

        val definedSizeResolver = defined.sizeResolver
        val sizeResolver: SizeResolver

        // Worked cases with no resolver set: an ImageView with CENTER or MATRIX gets ORIGINAL, one
        // with FIT_XY gets a ViewSizeResolver on that view, a view target whose view is null gets
        // ViewSizeResolver(null, true), and a non-view target gets ORIGINAL.
        if (definedSizeResolver == null)
        {
            sizeResolver = if (target is Target)
            {
                val view = target.view
                val scaleType = view?.scaleType

                if (view != null && (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX))
                {
                    SizeResolver.ORIGINAL
                }
                else
                {
                    ViewSizeResolver(view, true)
                }
            }
            else
            {
                SizeResolver.ORIGINAL
            }
            builder.sizeResolver = sizeResolver
        }
        else
        {
            sizeResolver = definedSizeResolver
        }

        if (defined.scale == null)
        {
            val view = (target as? Target)?.view
            // FIT_START, FIT_CENTER, FIT_END and CENTER_INSIDE map to FIT, and every other scale
            // type, e.g. CENTER_CROP, maps to FILL; targets without a view keep request.scale.
            builder.scale = if (view != null)
            {
                when (view.scaleType)
                {
                    ImageView.ScaleType.FIT_START,
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.FIT_END,
                    ImageView.ScaleType.CENTER_INSIDE -> Scale.FIT
                    else -> Scale.FILL
                }
            }
            else
            {
                request.scale
            }
        }

        if (defined.precision == null)
        {
            var precision = Precision.INEXACT

            // Worked cases: a CENTER_CROP ImageView with no resolver set gets a ViewSizeResolver
            // on the same view, so precision stays INEXACT. A resolver set on the request forces
            // EXACT unless it is a ViewSizeResolver on the target's own view. ORIGINAL chosen for
            // an unset resolver stays INEXACT.
            if (definedSizeResolver != null || sizeResolver != SizeResolver.ORIGINAL)
            {
                if (target is Target && sizeResolver is ViewSizeResolver)
                {
                    val view = target.view

                    // Compared by identity, so a resolver built on a different view of equal
                    // content still counts as EXACT.
                    if (view == null || view !== sizeResolver.view)
                    {
                        precision = Precision.EXACT
                    }
                }
                else
                {
                    precision = Precision.EXACT
                }
            }
            builder.precision = precision
        }

        val newRequest = builder.build()
        val eventListener = EventListener.NONE

        try
        {
            if (newRequest.data == NullRequestData)
            {
                // Thrown inside the try so that the catch below turns it into an error result
                // instead of letting it escape.
                throw NullRequestDataException("The request's data is null.")
            }

            requestDelegate.start()
            // Waits until the delegate reports started before the placeholder is set or the size
            // is resolved.
            requestDelegate.awaitStarted()

            val startTarget = newRequest.target

            if (startTarget != null)
            {
                // The request's own placeholder is used when its factory returns non-null;
                // otherwise the defaults' factory supplies it.
                startTarget.setImage(newRequest.placeholderFactory(newRequest) ?: newRequest.defaults.placeholderFactory(newRequest))
            }

            // Size is resolved before the chain runs, so the chain receives a fixed size.
            val size = newRequest.sizeResolver.size()
            val result: ImageResult = withContext(newRequest.interceptorContext) {
                InterceptorChain(newRequest, this@ImageLoader, size, eventListener, null).proceed()
            }

            when (result)
            {
                is SuccessResult ->
                {
                    val resultTarget = newRequest.target
                    val image = result.image

                    // A null target is skipped by the safe call; the view-target branch also sets
                    // the result image.
                    if (resultTarget !is Target)
                    {
                        resultTarget?.setImage(image)
                    }
                    else
                    {
                        val transitionFactory: TransitionFactory = extraOf(result.request, RequestExtraKeys.transitionFactory)
                        resultTarget.setImage(image)
                    }
                }

                is ErrorResult2 -> onError(result, newRequest.target, eventListener)
            }

            return result
        }
        catch (th: Throwable)
        {
            // Cancellation is rethrown so the coroutine ends cancelled instead of returning an
            // error result; kotlinx's CancellationException is this same JVM type.
            if (th is CancellationException)
            {
                throw th
            }

            // Any other failure, including the null-data case, becomes an ErrorResult that is
            // shown on the target and returned.
            val errorResult = ErrorResultFactory.create(newRequest, th)
            onError(errorResult, newRequest.target, eventListener)
            return errorResult
        }
        finally
        {
            // Runs on every exit, including success, error and cancellation.
            requestDelegate.complete()
        }
    }

    /**
     * Launches the request in [scope] and resets the request state of the target's view.
     */
    fun enqueue(request: ImageRequest)
    {
        // The scope's SupervisorJob keeps one failed request from cancelling others, and its empty
        // handler absorbs uncaught exceptions.
        scope.launch(config.launchContext.value) { execute(request) }

        val target = request.target

        if (target is Target)
        {
            val manager = requestManagerOf(target.view)

            // The manager is locked so that concurrent enqueues for the same view see a consistent
            // job and disposable.
            synchronized(manager) {
                if (manager.currentDisposable != null)
                {
                    // A restarted request on the main thread keeps the current state once.
                    if (Looper.myLooper() == Looper.getMainLooper() && manager.isRestart)
                    {
                        manager.isRestart = false
                        return
                    }
                }

                // Any previous job for the view is cancelled and a new disposable is installed for
                // the view.
                manager.job?.cancel(null)
                manager.job = null
                manager.currentDisposable = ViewDisposable(manager.view)
                return
            }
        }
    }

    /**
     * @return The memory cache of this image loader.
     */
    fun memoryCache(): MemoryCache
    {
        // Read through .value on the config's memoryCache on each call.
        return config.memoryCache.value
    }

    /**
     * Shows the image of an error result on the target.
     */
    fun onError(c: ErrorResult2, uy: Target?, eventListener: EventListener)
    {
        // Handles a failed request's image the same way the success branch of execute handles a
        // result image.
        val b = c.request
        val a = c.image

        if (uy !is Target)
        {
            uy?.setImage(a)
        }
        else
        {
            val transitionFactory: TransitionFactory = extraOf(b, RequestExtraKeys.transitionFactory)
            uy.setImage(a)
        }
    }

    private companion object
    {
        init
        {
            // newUpdater checks at class initialization that a volatile int field named e exists,
            // so renaming or retyping that field makes loading the class throw.
            AtomicIntegerFieldUpdater.newUpdater(ImageLoader::class.java, "e")
        }
    }
}
