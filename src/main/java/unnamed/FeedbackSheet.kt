package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Bottom sheet that asks the user for feedback and sends a numbered list of questions. */
class FeedbackSheet : BaseBottomSheet()
{
    /** An instance of [FeedbackHelper] held by the [FeedbackSheet]. */
    val feedbackHelper = FeedbackHelper()

    /** The name used to identify this sheet. */
    val screenTag = "FeedbackSheet"

    /**
     * To identify the screen, the [screenName] property overrides a method from the parent class, [BaseBottomSheet].
     */
    override fun screenName() = screenTag

    /**
     * When the user clicks the send button (`button`) inside the [FeedbackSheet], the click is logged and
     * the numbered feedback questions are sent.
     */
    override fun onButtonClick(id: Int)
    {
        if (id == R.id.button)
        {
            AnalyticsManager.instance.logEvent("FeedbackSendClick", emptyMap())
            // AppState.instance must be set before the button is clicked, or checkNotNull throws
            // IllegalStateException.
            val appState = checkNotNull(AppState.instance)

            val context = appState.appContext()

            val builtInQuestions = listOf(
                context.getString(R.string.questionFeature1),
                context.getString(R.string.questionFeature2),
                context.getString(R.string.questionFeature3),
                context.getString(R.string.questionFeature4),
                context.getString(R.string.questionFeature5),
                context.getString(R.string.questionFeature6),
                context.getString(R.string.questionFeature7),
                context.getString(R.string.questionFeature8),
                context.getString(R.string.questionFeature9)
            )

            // Extra questions, if a source is registered, come before the built-in ones.
            val extraQuestions: List<String> = QuestionSource.instance?.let {
                // If the factory returns null, only the nine built-in questions are sent.
                @Suppress("UNCHECKED_CAST")
                (it.questionsFactory as (Context) -> List<String>?).invoke(context)
            } ?: emptyList()
            // The order decides the numbering: with two extra questions, questionFeature1 becomes
            // "3." and questionFeature9 becomes "11.".
            val questions: List<String> = buildList {
                addAll(extraQuestions)
                addAll(builtInQuestions)
            }
            // Numbering starts at 1, so the first question reads "1. " followed by its text.
            val numberedQuestions = questions.mapIndexed { index, question -> "${index + 1}. $question" }
            // Questions are separated by three line breaks and the text ends with two, so "1. A"
            // and "2. B" give "1. A\n\n\n2. B\n\n".
            val feedback = numberedQuestions.joinToString("\n\n\n") + "\n\n"
            CoroutineUtils.sendFeedback(this@FeedbackSheet, feedback, { dismiss() })
        }
    }

    /**
     * Inflates the feedback layout and returns the created [View] object.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return layoutInflater.inflate(R.layout.recommendation_fragment_feedback, container, false)
    }

    /**
     * Fills in the title and description with the app name and listens for clicks on the send button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        val appState = checkNotNull(AppState.instance)

        appState.screenObserver.register(viewLifecycleOwner)
        val appName = checkNotNull(AppState.instance).appName()

        view.findViewById<TextView>(R.id.title)
            .setText(view.context.getString(R.string.feedbackTitle, appName))
        // The app name fills both placeholders of feedbackDesc.
        view.findViewById<TextView>(R.id.description)
            .setText(view.context.getString(R.string.feedbackDesc, appName, appName))
        view.findViewById<TextView>(R.id.button).setOnClickListener(this)
    }
}
