/*
 * Previews a document or image whose URL and title arrive as intent extras. initData hides the
 * header line, reads the extras, then picks a viewer. A URL containing .pdf starts a
 * RemotePDFViewPager download with this activity as its DownloadFile.Listener; anything else is
 * loaded into ivPdf as an image. The download callbacks drive the progress bar and, on success,
 * attach a PDFPagerAdapter and place the pager in pdf_root.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.glide.AtImageUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PdfPreviewActivity extends AbstractActivity implements DownloadFile.Listener {

    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.remote_pdf_root)
    RelativeLayout pdf_root;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.im_title_right)
    ImageView ivRightTitle;
    @Bind(R.id.header_line)
    View line;
    @Bind(R.id.iv_pdf)
    ImageView ivPdf;
    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activitiy_pdf_preview;
    }

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        line.setVisibility(View.GONE);
        // handlerParams must run first because loadData reads mUrl.
        handlerParams();
        loadData();
    }

    private void handlerParams() {
        mUrl = getIntent().getStringExtra("url");
        LogUtils.d("电子发票url为"+mUrl);
        // The layout's own title stays unless a non-empty title extra is given.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("title"))){
            tvTitle.setText(getIntent().getStringExtra("title"));
        }
        // A rightImageResource of 0, or no such extra, hides the right icon; any other value is
        // used as the drawable resource.
        if(getIntent().getIntExtra("rightImageResource",0) == 0){
            ivRightTitle.setVisibility(View.GONE);
        }else {
            ivRightTitle.setImageResource(getIntent().getIntExtra("rightImageResource",0));
        }
    }


    private void loadData() {
        // A null or empty URL leaves both viewers hidden, so nothing is shown.
        if(!StringUtils.isEmpty(mUrl)){
            // The test is a substring match, so a URL like .../file.pdf?token=1 also takes the PDF
            // path.
            if(mUrl.contains(".pdf")){
                remotePDFViewPager = new RemotePDFViewPager(this, mUrl, this);
                remotePDFViewPager.setId(R.id.pdfViewPager);
                pdf_root.setVisibility(View.VISIBLE);
            }else{
                ivPdf.setVisibility(View.VISIBLE);
                 AtImageUtils.showImageDefaultImg(this, ivPdf, mUrl);
            }
        }
    }

    @OnClick({R.id.iv_return_image})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // onDestroy unbinds the views, which nulls progressbar, so a download finishing after
        // destroy returns here without touching views.
        if (progressbar == null) return;
        progressbar.setVisibility(View.GONE);
        // The adapter opens the file by the name extracted from the URL, not by destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        if (progressbar == null) return;
        progressbar.setVisibility(View.GONE);
        ToastUtil.showToast("数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        if (progressbar != null) {
            // The bar appears on the first update and hides once its progress equals total, e.g.
            // 512 of 512; setProgress is capped at the bar's max, so this equality needs max of at
            // least total.
            if (progressbar.getVisibility() == View.GONE)
                progressbar.setVisibility(View.VISIBLE);
            progressbar.setProgress(progress);
            if (progressbar.getProgress() == total)
                progressbar.setVisibility(View.GONE);
        }
    }

    private void updateLayout() {
        // The pager joins the view tree only after a successful download, replacing whatever
        // pdf_root held.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
