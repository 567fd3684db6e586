/*
 * Shows a single question with its shared stem, a favourite toggle, and a QR image that is worked
 * out on a background thread for questions with a hash but no answer. The question comes from the
 * database by the questionId extra, or from a serialized question extra. The serialized copy is
 * replaced by the database copy when it lacks both answer and analysis. Three popup callback
 * fields are created together with the activity. A broadcast listener is registered in onCreate
 * and unregistered in onDestroy. onResume re-renders the question and starts the QR work again
 * every time the activity comes back.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.R;
import com.brabelio.exam.dialog2.AnalysisPopupWindow;
import com.brabelio.exam.dialog2.ConfirmPopup;
import com.brabelio.exam.dialog2.FeedbackPopupWindow;
import com.brabelio.exam.dialog2.NotePopupWindow;
import com.brabelio.exam.view.ImageTextView;
import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.QFav;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dao.QuestionFavDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.io.File;

public class QuestionDetailActivity extends BaseActivity {
    Question question;
    ConfirmPopup detailLoader;
    FeedbackPopupWindow favoriteHelper;
    NotePopupWindow answerHelper;
    AnalysisPopupWindow noteHelper;
    ImageView qrCodeView;
    /**
     * These callback fields are built when the activity object is constructed, before onCreate,
     * and each one holds this activity.
     */
    FeedbackPopupWindow.FeedbackCallback statusListener = new CorrectionSubmitListener(this);
    NotePopupWindow.NoteSaveListener answerListener = new NoteSaveListener(this);
    AnalysisPopupWindow.AnalysisSubmitListener noteListener = new ExplainRequestListener(this);
    QuestionView questionView;
    private int questionId;
    private ImageTextView subjectView;
    private ImageView favIcon;
    private LinearLayout favButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.question_detail);
        this.questionId = getIntent().getIntExtra("questionId", 0);
        // A positive questionId extra wins. Otherwise the serialized question extra is required,
        // and its id is used for every later lookup.
        if (this.questionId > 0) {
            this.question = QuestionDao.getById(this.questionId);
        } else {
            this.question = (Question) getIntent().getSerializableExtra("question");
            this.questionId = this.question.getId();
            // The database is consulted only when both answer and analysis are empty; a null
            // lookup keeps the serialized copy.
            if (StringUtils.isEmpty(this.question.getQuestionAnswer()) && StringUtils.isEmpty(this.question.getAnalysis())) {
                Question byId = QuestionDao.getById(this.questionId);
                if (byId != null) {
                    this.question = byId;
                }
            }
        }
        // When neither source gives a question, a toast shows the id, DecompressionActivity is
        // started, and this activity is finished.
        if (this.question == null) {
            AppUtil.showToast(app, "未找到" + this.questionId + "号试题，可能是未解压，您可以一键解压获取数据。");
            startActivity(new Intent(this, DecompressionActivity.class));
            finish();
        }
        FrameworkBroadcastReceiver.register(this, new DetailReceiverListener(this));
        initViews();
        setTitleText("试题详情");
    }

    @SuppressLint("SimpleDateFormat")
    private void initViews() {
        this.favButton = (LinearLayout) findViewById(R.id.head_btn_right);
        this.favIcon = (ImageView) findViewById(R.id.head_btn_right2_image);
        // A missing favourite record and a fav value of 0 both count as not favourited.
        QFav favByQuestionId = QuestionFavDao.getFavByQuestionId(this.questionId);
        if (favByQuestionId == null || favByQuestionId.getFav() == 0) {
            this.favIcon.setImageResource(R.drawable.kaoshi_header_icon_practice_star_empty_d);
        } else {
            this.favIcon.setImageResource(R.drawable.kaoshi_header_icon_practice_star_full_d);
        }
        this.favButton.setOnClickListener(new DetailShareClickListener(this));
        this.qrCodeView = (ImageView) findViewById(R.id.create_qr_iv);
        this.questionView = (QuestionView) findViewById(R.id.question_detail_content);
        this.questionView.setOnStatusChangeListener(new DetailViewListener(this));
        this.subjectView = (ImageTextView) findViewById(R.id.question_detail_common_subject);
        // The common-subject scroll area is hidden when there is no question or no shared stem,
        // and otherwise shown with that text.
        if (this.question == null || StringUtils.isEmpty(this.question.getCommonSubject())) {
            findViewById(R.id.question_detail_common_subject_scroll).setVisibility(8);
            return;
        }
        this.subjectView.setText(this.question.getCommonSubject());
        findViewById(R.id.question_detail_common_subject_scroll).setVisibility(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("准备清除旧对象");
        // Intent.FLAG_ACTIVITY_CLEAR_TOP
        if ((intent.getFlags() & 67108864) != 0) {
            LogUtil.debug("旧对象退出啦");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("通知又一次被激活了");
        // Runs on every resume, so the view is rebuilt from the question object each time the
        // activity returns.
        this.questionView.setQuestion(this.question, true);
        loadQrCode();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate and runs before super.onDestroy.
        FrameworkBroadcastReceiver.unregister(this);
        super.onDestroy();
    }

    private void loadQrCode() {
        // QR work runs only when the question exists, has a non-empty hash and haveAnaswer is
        // false. Any other case hides the QR layout and returns.
        if (this.question != null && !StringUtils.isEmpty(this.question.getHash())) {
            if (this.question.haveAnaswer()) {
                findViewById(R.id.qrcode_layout).setVisibility(8);
                return;
            }
        } else {
            findViewById(R.id.qrcode_layout).setVisibility(8);
            return;
        }
        // The file name includes the current millisecond time, so each resume builds a new path of
        // the form dir/qr_<millis>.jpg.
        String str = getStorageDir(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new DetailImageLoader(this, str)).start();
    }

    private String getStorageDir(Context context) {
        // The app's external files directory is used when storage reports "mounted" and the
        // directory exists; otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public void fav(View view) {
        // Reads the current state from the database on each call, then stores the opposite state
        // and updates the icon and toast to match.
        QFav favByQuestionId = QuestionFavDao.getFavByQuestionId(this.questionId);
        if (favByQuestionId == null || favByQuestionId.getFav() == 0) {
            QuestionFavDao.setFavorite(this.questionId, true);
            this.favIcon.setImageResource(R.drawable.kaoshi_header_icon_practice_star_full_d);
            AppUtil.showToast(app, "收藏成功！");
            return;
        }
        QuestionFavDao.setFavorite(this.questionId, false);
        this.favIcon.setImageResource(R.drawable.kaoshi_header_icon_practice_star_empty_d);
        AppUtil.showToast(app, "取消收藏成功！");
    }
}
