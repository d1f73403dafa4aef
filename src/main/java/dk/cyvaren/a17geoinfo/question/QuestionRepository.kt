/*
 * Fetches question details and sends questions through the shared Webservice, turning each
 * Retrofit reply into a view object published on LiveData. Both calls return at once and the value
 * arrives later in the callback. When there is no network, no request is made and nothing new is
 * published.
 */
package dk.cyvaren.a17geoinfo.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.webservice.Resource
import dk.cyvaren.a17geoinfo.shared.webservice.Webservice
import dk.cyvaren.a17geoinfo.shared.webservice.WebserviceHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance owns one LiveData for the question details; every details call returns that same
 * object and updates it when the reply arrives. Each sendQuestion call hands back its own answer.
 */
class QuestionRepository {
    private var webservice: Webservice = WebserviceHelper.getWebservice()
    private val questionDetails = MutableLiveData<QuestionDetailsView>()

    /**
     * Request question details from the server when a network
     * connection is available and publish them to the live data
     */
    fun getQuestionDetails(questionDetailsRequest: QuestionDetailsRequest): LiveData<QuestionDetailsView> {
        // Without a network the call is skipped, and the caller gets the LiveData with whatever
        // value it last held, or with none.
        if (CommonUtil.haveNetworkConnection()) {
            webservice.getQuestionDetails(questionDetailsRequest).enqueue(object :
                Callback<Resource<QuestionDetailsEntity>> {
                override fun onResponse(call: Call<Resource <QuestionDetailsEntity>>, response: Response<Resource<QuestionDetailsEntity>>) {
                    // A successful reply whose body has a result becomes a view with status true.
                    // Otherwise an error view is only built when the body carries a response
                    // block, so a failed HTTP reply without a body publishes nothing.
                    if (response.isSuccessful && response.body()?.result as QuestionDetailsEntity? != null) {
                        val result: QuestionDetailsEntity? = response.body()?.result

                        questionDetails.value = result!!.
                            toQuestionDetailsView(true, response.message())
                    } else if (response.body()?.response != null) {
                        // Empty texts with status false make the fragment show the server message
                        // instead of changing the hint and helper text.
                        questionDetails.value = QuestionDetailsView("", "", "", false, response.body()!!.response.message)
                    }
                }

                override fun onFailure(call: Call<Resource<QuestionDetailsEntity>>, t: Throwable) {
                    // A transport failure is only logged, and observers get no new value.
                    Logger.d("Question API failed")
                }
            })
        }

        return questionDetails
    }

    fun sendQuestion(questionSendRequest: QuestionSendRequest): LiveData<QuestionSendStatus> {
        // A new LiveData for each call keeps one send's status from reaching another send's
        // observer.
        val questionSendStatus = MutableLiveData<QuestionSendStatus>()
        if (CommonUtil.haveNetworkConnection()) {
            webservice.sendQuestion(questionSendRequest).enqueue(object : Callback<Resource<*>> {
                override fun onResponse(call: Call<Resource<*>>, response: Response<Resource<*>>) {
                    if (response.isSuccessful && response.body() != null) {
                        questionSendStatus.value = QuestionSendStatus(true, response.body()!!.response.message)
                    }
                    else if (response.errorBody() != null){
                        // On an HTTP error the raw text of the error body becomes the message
                        // shown to the user.
                        questionSendStatus.value = QuestionSendStatus(false, response.errorBody()!!.string())
                    }
                }

                override fun onFailure(call: Call<Resource<*>>, t: Throwable) {
                    questionSendStatus.value = QuestionSendStatus(false, "Something went wrong")
                }
            })
        }

        return questionSendStatus
    }
}
