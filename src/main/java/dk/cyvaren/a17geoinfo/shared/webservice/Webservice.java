/*
 * Declares the server's HTTP API as a Retrofit interface whose implementation comes from
 * WebserviceHelper.getWebservice. That implementation resolves each relative path against
 * ServerSettings.baseUrl(), turns every @Body object into JSON with Gson, and sends each request
 * through the interceptor that adds the signing headers. Most endpoints are POSTs. Their JSON
 * reply is parsed into Resource, which holds the payload directly, or into ResourceModel, which
 * expects it under a CommonResultModel. Nothing is sent until the returned Call is executed or
 * enqueued, and each Call can run only once.
 */
package dk.cyvaren.a17geoinfo.shared.webservice;

import dk.cyvaren.a17geoinfo.activeevents.model.AuthTokenDataModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventListDataModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventRequestModel;
import dk.cyvaren.a17geoinfo.activeevents.model.ForgotLoginRequest;
import dk.cyvaren.a17geoinfo.activeevents.model.SendSupportMailRequest;
import dk.cyvaren.a17geoinfo.activeevents.model.UserFormModel;
import dk.cyvaren.a17geoinfo.firebase.FireBaseTokenEntity;
import dk.cyvaren.a17geoinfo.firebase.FireBaseTokenRequest;
import dk.cyvaren.a17geoinfo.genericweb.WebItemModel;
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel;
import dk.cyvaren.a17geoinfo.information.models.InformationRequestModel;
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel;
import dk.cyvaren.a17geoinfo.message.SingleChat;
import dk.cyvaren.a17geoinfo.message.network.ChatInitialiseRequest;
import dk.cyvaren.a17geoinfo.message.network.InitialiseChatEntity;
import dk.cyvaren.a17geoinfo.message.network.MessageReadRequest;
import dk.cyvaren.a17geoinfo.message.network.SendMessageRequest;
import dk.cyvaren.a17geoinfo.message.network.SendMessageStatus;
import dk.cyvaren.a17geoinfo.message.network.SubscribeChannelRequest;
import dk.cyvaren.a17geoinfo.message.network.UserChannel;
import dk.cyvaren.a17geoinfo.note.models.AddNoteRequest;
import dk.cyvaren.a17geoinfo.note.models.DeleteNoteRequest;
import dk.cyvaren.a17geoinfo.note.models.NoteItem;
import dk.cyvaren.a17geoinfo.note.models.NoteListRequest;
import dk.cyvaren.a17geoinfo.note.models.NoteResponseModel;
import dk.cyvaren.a17geoinfo.participant.models.FavouriteStatusRequest;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsListModel;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantsRequestModel;
import dk.cyvaren.a17geoinfo.participant.models.ProfileVisitRequest;
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramDetailsRequestModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramListModel;
import dk.cyvaren.a17geoinfo.program.models.ProgramListRequestModel;
import dk.cyvaren.a17geoinfo.question.QuestionDetailsEntity;
import dk.cyvaren.a17geoinfo.question.QuestionDetailsRequest;
import dk.cyvaren.a17geoinfo.question.QuestionSendRequest;
import dk.cyvaren.a17geoinfo.settings.SettingsModel;
import dk.cyvaren.a17geoinfo.shared.model.AnalyticsRequestModel;
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel;
import dk.cyvaren.a17geoinfo.ticket.model.TicketListRequest;
import dk.cyvaren.a17geoinfo.ticket.model.TicketListResponse;
import dk.cyvaren.a17geoinfo.video.models.VideoItemActionRequestModel;
import dk.cyvaren.a17geoinfo.video.models.VideoItemModel;
import dk.cyvaren.a17geoinfo.video.models.VideoItemsRequestModel;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface Webservice {
    /**
     * Posts no body, but like every endpoint it still receives the interceptor's headers; the hash
     * header stays empty until a public key is stored in shared preferences.
     */
    @POST("initialise")
    Call<Resource<AuthTokenDataModel>> getAuthorize();

    /**
     * The raw Resource type erases T, so only the StatusModel is typed and any result arrives as
     * generic Gson maps and lists; the same holds for every endpoint declared with plain Resource.
     */
    @POST("settings/forgotPassword")
    Call<Resource> forgotLogin(@Body ForgotLoginRequest request);

    /**
     * getAllSession and getSessionDetails send the same EventRequestModel type, so only the path
     * decides whether a list or a single detail comes back.
     */
    @POST("session/getAll")
    Call<Resource<EventListDataModel>> getAllSession(@Body EventRequestModel request);

    @POST("session/details")
    Call<Resource<EventDetailModel>> getSessionDetails(@Body EventRequestModel request);

    /**
     * ResourceModel reads the list from result.items, which sits next to the deleted ids and
     * sortOrder fields of CommonResultModel; the video, web view and information item endpoints
     * use the same shape.
     */
    @POST("session/materialItems")
    Call<ResourceModel<ArrayList<MaterialItemModel>>> getMaterialItems(@Body ModuleListRequestModel request);

    @POST("session/videoItems")
    Call<ResourceModel<ArrayList<VideoItemModel>>> getVideoItemsList(@Body VideoItemsRequestModel request);

    @POST("session/webViewItems")
    Call<ResourceModel<ArrayList<WebItemModel>>> getWebData(@Body ModuleListRequestModel request);

    @POST("Settings/getAll")
    Call<Resource<SettingsModel>> getSettingData(@Body ModuleListRequestModel request);

    /**
     * Multipart form: each partMap entry becomes a part named by its key and file is added as a
     * separate part, and Gson does not touch these bodies, so callers must build the RequestBody
     * and MultipartBody.Part values themselves.
     */
    @Multipart
    @POST("Settings/update")
    Call<Resource<ArrayList<String>>> uploadFileWithPartMap(@PartMap Map<String, RequestBody> partMap,
                                               @Part MultipartBody.Part file);

    @POST("session/informationItems")
    Call<ResourceModel<ArrayList<InformationItemModel>>> getInformationList(@Body InformationRequestModel request);

    @POST("session/participantsItems")
    Call<Resource<ParticipantsListModel>> getParticipantsList(@Body ParticipantsRequestModel request);

    /**
     * userCreation and userLogin both send and receive UserFormModel, so one form object can be
     * posted and then replaced by the server's copy.
     */
    @POST("session/userCreate")
    Call<Resource<UserFormModel>> userCreation(@Body UserFormModel request);

    @POST("session/userLogin")
    Call<Resource<UserFormModel>> userLogin(@Body UserFormModel request);

    /**
     * Takes the generic ModuleListRequestModel, yet the reply is still parsed as UserFormModel, as
     * it is for appVisit.
     */
    @POST("session/userLogout")
    Call<Resource<UserFormModel>> userLogout(@Body ModuleListRequestModel request);

    @POST("session/saveProfileVisit")
    Call<Resource> saveProfileVisit(@Body ProfileVisitRequest request);

    @POST("settings/supportEmail")
    Call<Resource> sendSupportMail(@Body SendSupportMailRequest request);

    @POST("session/sendQuestion")
    Call<Resource> sendQuestion(@Body QuestionSendRequest request);

    @POST("session/questionDetails")
    Call<Resource<QuestionDetailsEntity>> getQuestionDetails(@Body QuestionDetailsRequest request);

    @POST("session/programItems")
    Call<Resource<ProgramListModel>> getProgramList(@Body ProgramListRequestModel request);

    @POST("session/programItemDetails")
    Call<Resource<ProgramDetailsModel>> getProgramDetails(@Body ProgramDetailsRequestModel request);

    @POST("session/trackVideoActions")
    Call<Resource> setVideoItemAction(@Body VideoItemActionRequestModel request);

    @GET
    Call<ResponseBody> getImage(@Url String fileUrl);

    @POST("session/ticketItems")
    Call<Resource<TicketListResponse>> getAllTickets(@Body TicketListRequest request);

    @POST("notes/listNotes")
    Call<Resource<NoteResponseModel>> getAllNotes(@Body NoteListRequest request);

    @POST("notes/saveNote")
    Call<Resource<NoteItem>> addEditNote(@Body AddNoteRequest request);

    /**
     * deleteNotes and sendAllNotes take the same DeleteNoteRequest, so only the path decides
     * whether the selected notes are removed or sent.
     */
    @POST("notes/deleteNotes")
    Call<Resource> deleteNotes(@Body DeleteNoteRequest request);
    @POST("notes/sendNotes")
    Call<Resource> sendAllNotes(@Body DeleteNoteRequest request);
    @POST("settings/appVisit")
    Call<Resource<UserFormModel>> appVisit(@Body AnalyticsRequestModel request);

    @POST("session/saveFavourite")
    Call<Resource> saveUserAsFavourite(@Body FavouriteStatusRequest request);

    @POST("pusher/initialiseChat")
    Call<Resource<InitialiseChatEntity>> initialiseChat(@Header("x-user-id") String userId, @Body ChatInitialiseRequest request);

    @POST("pusher/sendMessage")
    Call<Resource<SendMessageStatus>> sendMessage(@Header("x-user-id") String userId, @Body SendMessageRequest request);

    @POST("pusher/messageRead")
    Call<Resource> setMessageRead(@Header("x-user-id") String userId, @Body MessageReadRequest request);

    /**
     * The reply parses into a list of SingleChat objects, one per element of the JSON array in
     * result.
     */
    @POST("pusher/subscribeChannel")
    Call<Resource<ArrayList<SingleChat>>> subscribeChannel(@Header("x-user-id") String userId, @Body SubscribeChannelRequest request);

    /**
     * The FireBaseTokenRequest is posted to the apns path and its reply is parsed into
     * FireBaseTokenEntity; unlike the chat endpoints it carries no x-user-id header.
     */
    @POST("apns")
    Call<Resource<FireBaseTokenEntity>> setFireBaseToken(@Body FireBaseTokenRequest request);

    @POST("pusher/userChannels")
    Call<Resource<ArrayList<UserChannel>>> getUserChannels(@Header("x-user-id") String userId, @Body ModuleListRequestModel request);
}
