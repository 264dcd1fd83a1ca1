/*
 * Binds a mixed book-store list into five row layouts chosen by item type: a banner carousel, a
 * detailed book row, a compact cover row, a section header and a ranked row. The constructor
 * registers one layout per type and makes the adapter its own item-click listener, so tapping any
 * row except a banner or header opens the book detail screen with that row's book id and the
 * current ref. The setters hold page state that convert and the click handlers read: ref and
 * keyWord control title highlighting, and page and ismale are forwarded to list screens opened
 * from headers. The click handlers read these fields when tapped, but row text only picks up
 * changes on the next bind.
 */
package com.alneno.spray.actview.madapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alneno.dslx.utils.GlideUtils;
import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.AcViewBklist;
import com.alneno.spray.actview.bkview.BkSorActview;
import com.alneno.spray.actview.bkview.BkdetlActview;
import com.alneno.spray.bean.BookCity;
import com.alneno.spray.bean.BookCityMultiItem;
import com.alneno.spray.bean.RankSortBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class BokviewAdapter extends BaseMultiItemQuickAdapter<BookCityMultiItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Defaults to "mall"; when it equals "search" (ignoring case), book titles highlight keyWord,
     * and it is always sent as the "ref" extra to the detail screen.
     */
    private String ref="mall";
    private String page = "";
    private String keyWord;
    /**
     * The same list is handed to super, and onItemClick indexes it by click position, so it must
     * remain the adapter's backing list.
     */
    private final List<BookCityMultiItem> datalist;
    private boolean ismale;

    public BokviewAdapter(List<BookCityMultiItem> datalist) {
        super(datalist);
        this.datalist = datalist;
        addItemType(BookCityMultiItem.BANNER, R.layout.item_footmark2_bookitem_banner);
        addItemType(BookCityMultiItem.ONECONTENT, R.layout.bs_upload2_book_store_item);
        addItemType(BookCityMultiItem.THIRDCONTENT, R.layout.bs_toplist3_book_store_two_item);
        addItemType(BookCityMultiItem.FOURTITLE, R.layout.item_quit2_bookview_list_title);
        addItemType(BookCityMultiItem.TWOTITLE,R.layout.bs_upload3_book_store_rank_item);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int colviewtype=datalist.get(position).getItemType();
        // banner and title rows are not clickable
        if(colviewtype==BookCityMultiItem.BANNER||colviewtype==BookCityMultiItem.FOURTITLE){
        }
        else{
            // The book row types (ONECONTENT, THIRDCONTENT, TWOTITLE) are the ones that reach this
            // branch, and each carries a book bean whose bid is sent.
            Intent intent = new Intent(mContext, BkdetlActview.class);
            intent.putExtra("bid",datalist.get(position).getBookbean().getBid());
            intent.putExtra("ref",ref);
            mContext.startActivity(intent);
        }
    }

    public void setIsmale(boolean ismale) {
        this.ismale = ismale;
    }

    public void setKeyWords(String key){
        keyWord=key;
    }
    public void setPage(String page){
        this.page=page;
    }
    public void setRef(String ref){
        this.ref=ref;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCityMultiItem item) {
        switch (helper.getItemViewType()) {
            case BookCityMultiItem.BANNER:
                Banner banner = helper.getView(R.id.banner);
                // A new banner adapter is built on every bind, backed by this item's banner list.
                banner.setAdapter(new BannerImageAdapter<BookCity.Banner>(item.getBannerList()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BookCity.Banner data, int position, int size) {
                        // 图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data.getPic_url())
                                .placeholder(com.alneno.basicres.R.drawable.defa_img)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                                .into(holder.imageView);
                        // The banner's click_url goes out under the same "bid" key the book rows
                        // use, looked up by the slide position passed to onBindView.
                        holder.imageView.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, BkdetlActview.class);
                            intent.putExtra("bid",item.getBannerList().get(position).getClick_url());
                            intent.putExtra("ref",ref);
                            mContext.startActivity(intent);
                        });
                    }
                }).setIndicator(new CircleIndicator(mContext));
                break;
            case BookCityMultiItem.ONECONTENT:
                ImageView coverimg= helper.getView(R.id.bs_list_cover);
                TextView bs_list_book_name = helper.getView(R.id.bs_list_book_name);
                TextView bs_list_author_name = helper.getView(R.id.bs_list_author_name);
                TextView bs_list_short_content = helper.getView(R.id.bs_list_short_content);
                TextView bs_list_score = helper.getView(R.id.bs_list_score);
                GlideUtils.loadImage(coverimg,item.getBookbean().getThumb(),R.mipmap.d_default_icon);
                // 高亮显示关键字
                if ("search".equalsIgnoreCase(ref) && !TextUtils.isEmpty(keyWord)) {
                    bs_list_book_name.setText(StringUtils.highlightText(StringUtils.convertCC(item.getBookbean().getTitle()),StringUtils.convertCC(keyWord)));
                } else {
                    bs_list_book_name.setText(StringUtils.convertCC(item.getBookbean().getTitle()));
                }
                bs_list_author_name.setText(String.format("%s · %s",StringUtils.convertCC(item.getBookbean().getAuthor()),StringUtils.convertCC(item.getBookbean().getCatename())));
                // The description is trimmed before conversion, so leading or trailing whitespace
                // from the data never shows in the preview.
                bs_list_short_content.setText(StringUtils.convertCC(item.getBookbean().getDescription().trim()));
                // An empty or null serial flag hides the status badge. "1" shows the ongoing
                // label, and any other non-empty value shows the finished label.
                if(!TextUtils.isEmpty(item.getBookbean().getIsserial())){
                    bs_list_score.setVisibility(View.VISIBLE);

                    if(item.getBookbean().getIsserial().equals("1")){
                        bs_list_score.setText(StringUtils.convertCC("连载中"));
                    }
                    else{
                        bs_list_score.setText(StringUtils.convertCC("已完结"));
                    }
                }
                else{
                    bs_list_score.setVisibility(View.GONE);
                }
                break;
            case BookCityMultiItem.THIRDCONTENT:
                ImageView bs_book_cover=helper.getView(R.id.bs_book_cover);
                TextView bs_book_name=helper.getView(R.id.bs_book_name);
                TextView bs_book_category=helper.getView(R.id.bs_book_category);
                GlideUtils.loadImage(bs_book_cover,item.getBookbean().getThumb(),R.mipmap.d_default_icon);
                bs_book_name.setText(StringUtils.convertCC(item.getBookbean().getTitle()));
                bs_book_category.setText(StringUtils.convertCC(item.getBookbean().getCatename()));
                break;
            case BookCityMultiItem.FOURTITLE:
                TextView tv_top_title=helper.getView(R.id.tv_top_title);
                TextView tv_more_title=helper.getView(R.id.tv_more_title);
                ImageView iv_more=helper.getView(R.id.iv_more);
                tv_top_title.setText(StringUtils.convertCC(item.getForTitleBean().getTitle()));
                // A non-empty desc turns on the "more" text and arrow, and both share one click
                // listener.
                if(!TextUtils.isEmpty(item.getForTitleBean().getDesc())){
                    tv_more_title.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.VISIBLE);
                    tv_more_title.setText(StringUtils.convertCC(item.getForTitleBean().getDesc()));
                    View.OnClickListener onClickListener = v -> {
                        // category ids "-1" and "-2" open the sort page
                        if(item.getForTitleBean().getCateid().equals("-1")||item.getForTitleBean().getCateid().equals("-2")){
                            Intent intent = new Intent(mContext, BkSorActview.class);
                            RankSortBean rankSortBean = new RankSortBean();
                            rankSortBean.setId(item.getForTitleBean().getCateid());
                            rankSortBean.setTitle(item.getForTitleBean().getCatename());
                            intent.putExtra("sortBean", rankSortBean);
                            intent.putExtra("pagename", page);
                            mContext.startActivity(intent);
                        }else {
                            // Any other category id opens the book list screen, which also
                            // receives the gender flag set through setIsmale.
                            RankSortBean rankSortBean = new RankSortBean();
                            rankSortBean.setId(item.getForTitleBean().getCateid());
                            rankSortBean.setTitle(item.getForTitleBean().getCatename());
                            rankSortBean.setMale(ismale);
                            Intent intent1 = new Intent(mContext, AcViewBklist.class);
                            intent1.putExtra("sortBean", rankSortBean);
                            intent1.putExtra("pagename", page);
                            mContext.startActivity(intent1);
                        }
                    };
                    tv_more_title.setOnClickListener(onClickListener);
                    iv_more.setOnClickListener(onClickListener);
                }else{
                    // INVISIBLE rather than GONE keeps the header's layout space, so title rows
                    // line up whether or not they have a "more" link.
                    tv_more_title.setVisibility(View.INVISIBLE);
                    iv_more.setVisibility(View.INVISIBLE);
                }
                break;
            case BookCityMultiItem.TWOTITLE:
                ImageView brcoverimg= helper.getView(R.id.bs_rank_cover);
                TextView bs_rank_book_name = helper.getView(R.id.bs_rank_book_name);
                TextView bs_rank_book_category = helper.getView(R.id.bs_rank_book_category);
                ImageView bs_rank_book_icon = helper.getView(R.id.bs_rank_book_icon);
                GlideUtils.loadImage(brcoverimg,item.getBookbean().getThumb(),R.mipmap.d_default_icon);
                bs_rank_book_name.setText(StringUtils.convertCC(item.getBookbean().getTitle()));
                bs_rank_book_category.setText(StringUtils.convertCC(item.getBookbean().getCatename()));
                // Six rank icons indexed by topPos, so topPos must be 0 to 5. For example, 0 shows
                // rank_1 and 5 shows rank_6; any other value throws
                // ArrayIndexOutOfBoundsException.
                int[] resId = {R.drawable.icon_bookmall_rank_1, R.drawable.icon_bookmall_rank_2,
                        R.drawable.icon_bookmall_rank_3,R.drawable.icon_bookmall_rank_4,R.drawable.icon_bookmall_rank_5,R.drawable.icon_bookmall_rank_6};
                bs_rank_book_icon.setImageResource(resId[item.getBookbean().getTopPos()]);
                break;
        }
    }
}
