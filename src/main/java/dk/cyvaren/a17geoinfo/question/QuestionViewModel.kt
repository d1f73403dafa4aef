/*
 * Thin ViewModel that forwards question-detail loads and question sends to a QuestionRepository it
 * creates itself, handing the repository's LiveData back to observers unchanged.
 */
package dk.cyvaren.a17geoinfo.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class QuestionViewModel : ViewModel() {
    private var questionRepo: QuestionRepository =
        QuestionRepository()

    fun loadQuestionDetails(request: QuestionDetailsRequest): LiveData<QuestionDetailsView> {
        return questionRepo.getQuestionDetails(request)
    }

    fun sendQuestion(request: QuestionSendRequest): LiveData<QuestionSendStatus> {
        return questionRepo.sendQuestion(request)
    }
}
