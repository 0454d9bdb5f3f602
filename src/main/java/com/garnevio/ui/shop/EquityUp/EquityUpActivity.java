/*
 * Shows an upgrade offer for one of two tiers, picked by the integer "type" intent extra, and lets
 * the user choose one gift item before moving on to payment. initView reads the extras and shows
 * the rows and price text for that tier, and initData asks the presenter for gift goods for the
 * tier's id. The presenter returns them through setView, and they fill a three-column grid.
 * hodlerOnClick marks a single item as chosen, and onClick reads that mark on submit. Submitting
 * needs the agreement dialog acknowledged, a gift chosen and the checkbox ticked, and only then
 * starts EquityPayActivity with the tier entry and gift id.
 */
package com.garnevio.ui.shop.EquityUp;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.entity.GifGoodsEntity;
import com.garnevio.ui.shop.EquityPay.EquityPayActivity;

import java.util.List;

@YContentView(R.layout.activity_equity_up)
public class EquityUpActivity  extends BaseActivity<EquityUpPresenter> implements EquityView,View.OnClickListener{
    /**
     * Tier selector read from the intent: 1 and 2 are the only handled values, and any other value
     * leaves the layout as inflated and the gift id at 0.
     */
    private  int type;

    private Toolbar mToolbar;
    private TextView tvSubmit,tvguizhe;

    private TextView tvContent,tvPrice,tvRule;
    private LinearLayout line1,line2,line3,line4,line5;
    private LinearLayout line_298,line_598;
    private TextView tvPlace1,tvPlace2,tvPlace3;
    private ImageView imGoods1,imGoods2,imGoods3;
    private TextView tvGoodsName1,tvGoodsName2,tvGoodsName3;
    private XRecyclerView recyclerView;
    /**
     * Gift items last delivered by the presenter; null until setView runs, and both onClick and
     * hodlerOnClick read the selection flags stored on these objects.
     */
    private List<GifGoodsEntity> list;
    /**
     * Tier entries passed in by the caller; type 1 reads index 1 and type 2 reads index 0, so the
     * list needs two entries for type 1 and one for type 2.
     */
    private List<EquityIdListEntity> listDate;
    private CheckBox checkBox;
    /**
     * Set only by the dialog's confirm button and never cleared, so one acknowledgement lasts for
     * the rest of this activity's life.
     */
    private  boolean isAgree = false;
    /**
     * Id of the chosen gift as a string; it stays null until a submit finds a marked item and is
     * only overwritten, never reset, on later submits.
     */
    private String goodsIds;

    @Override
    protected EquityUpPresenter createPresenter() {
        return new EquityUpPresenter();
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing, which matches neither branch below.
        type =getIntent().getIntExtra("type",0);
        // Unchecked cast: the "date" extra must hold a Serializable List of EquityIdListEntity or
        // later get calls fail.
        listDate = (List<EquityIdListEntity>) getIntent().getSerializableExtra("date");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvguizhe = (TextView) findViewById(R.id.tv_guizhe);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvRule = (TextView) findViewById(R.id.tv_rule);
        tvPlace1 = (TextView) findViewById(R.id.tv_place1);
        tvPlace2 = (TextView) findViewById(R.id.tv_place2);
        tvPlace3 = (TextView) findViewById(R.id.tv_place3);
        line1 = (LinearLayout) findViewById(R.id.line1);
        line2 = (LinearLayout) findViewById(R.id.line2);
        line3 = (LinearLayout) findViewById(R.id.line3);
        line4 = (LinearLayout) findViewById(R.id.line4);
        line5 = (LinearLayout) findViewById(R.id.line5);
        line_298 = (LinearLayout) findViewById(R.id.line_298);
        line_598 = (LinearLayout) findViewById(R.id.line_598);
        checkBox =(CheckBox) findViewById(R.id.cb_gou);

        recyclerView =(XRecyclerView)  findViewById(R.id.xRecyclerView);
        // Three columns per row, so gift items wrap every third entry; for example seven items
        // fill three rows (3, 3, 1).
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext,3));
        // Called by hand after the grid layout manager is set, so the adapter is attached to the
        // inner RecyclerView with that manager already in place.
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());


        // The two branches show complementary sets of rows: line1 appears for both tiers, line2
        // and line3 only for type 1, line4 and line5 only for type 2, and exactly one of line_298
        // and line_598 is shown.
        if (type ==1){
            tvContent.setText("尊享主");
            tvPrice.setText(" 仅需398元");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            line4.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            line_298.setVisibility(View.VISIBLE);
            line_598.setVisibility(View.GONE);
        }else if(type ==2){
            tvContent.setText("店主");
            tvPrice.setText(" 仅需598元");
            line1.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line_298.setVisibility(View.GONE);
            line_598.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tvguizhe.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Stays 0 when type is neither 1 nor 2, and the presenter is still called with that 0.
        int id = 0;
        if (type ==1){
            // Uses the same index mapping as onClick (type 1 to index 1, type 2 to index 0), so
            // both places must change together.
            id =listDate.get(1).getId();
        }else if(type ==2){
            id =listDate.get(0).getId();
        }
        // Asynchronous from this method's view; the results arrive later in setView, which is what
        // fills list.
        mPresenter.getGiftGoods(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Until the dialog's confirm button has been pressed, submit only opens the
                // agreement dialog and none of the checks below run.
                if (!isAgree){
                    agreeDialog();
                    return;
                }
                // Stays null for any type other than 1 or 2 and is then passed to the payment
                // screen as a null extra.
                EquityIdListEntity equityIdListEntity = null;
                if (type ==1){
                    equityIdListEntity =listDate.get(1);
                }else if(type ==2){
                    equityIdListEntity =listDate.get(0);
                }

                // If several items were marked the last one wins, but hodlerOnClick keeps at most
                // one marked. The null check guards a submit made before setView has delivered any
                // goods.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if(list.get(i).isClick()){
                        goodsIds =list.get(i).getId()+"";
                    }
                }
                // Gift choice is checked before the checkbox, so a user missing both only sees the
                // gift prompt first.
                if (goodsIds ==null){
                    XToastUtil.showToast("请选择赠品");
                }else {
                    if (!checkBox.isChecked()){
                        XToastUtil.showToast("请先同意协议");
                    }else {
                        Intent intent = new Intent(this, EquityPayActivity.class);
                        // The payment screen receives the tier number, the single tier entry under
                        // "listDate" (not the whole list), and the gift id as a string.
                        intent.putExtra("type",type);
                        intent.putExtra("listDate",equityIdListEntity);
                        intent.putExtra("goodsIds",goodsIds);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_rule:
                // Both rule links open the same dialog, and confirming it sets isAgree just as the
                // submit path does.
                agreeDialog();
                break;
            case R.id.tv_guizhe:
                agreeDialog();
                break;
        }
    }

    /**
     * Builds and shows the agreement dialog. Its confirm button stays disabled during a
     * five-second countdown, then sets isAgree and closes the dialog, which is the only way
     * isAgree becomes true.
     */
    private  void agreeDialog(){
        View messageLayout = LayoutInflater.from(this).inflate(R.layout.dialog_is_agree, null);
        // Local view found inside the inflated dialog layout; it shadows the activity's tvContent
        // field, so the page title is not touched here.
        TextView tvContent =(TextView)  messageLayout.findViewById(R.id.tv_content);
        Button button =(Button)  messageLayout.findViewById(R.id.btn_sumbit);
        tvContent.setText("" +
                "特别提示\n" +
                "在申请注册成为OK商城用户之前,您应当认真阅读并遵守《OK商城权益商服务协议》(以下简称“本协议”),请您务必审慎阅读充分理解各条款内容,特别是免除或者限制责任的条款、争议解决和法律适用条款。免除、限制责任、权益规则的条款您应重点阅读。\n" +
                "\n" +
                "当您按照注册页面提示填写信息、阅读并同意本协议且完成全部注册程序后,即表示您已充分阅读、理解并接受本协议的全部内容,并与OK商城平台达成协议。您承诺接受并遵守本协议的约定,届时您不应以未阅读本协议的内容等理由,主张本协议无效,或要求撤销本协议。\n" +
                "一协议范围\n" +
                "\n" +
                "1、本协议由您与OK商城平台的经营者共同缔结,本协议具有合同效力。OK商城平台的经营者是示例运营方,OK商城平台经营主体(信息)的变更(如有)不影响本协议的效力,变更后的经营主体属于本协议履行方,适用于本协议之约定。\n" +
                "\n" +
                "\n" +
                "2、除另行明确声明外,OK商城平台服务包含任何OK商城及其关联公司提供的基于互联网以及移动网的相关服务,且均受本协议约束。如果您不同意本协议的约定,您应立即停止注册/激活程序或停止使用OK商城平台服务。\n" +
                "\n" +
                "\n" +
                "\n" +
                "3、本协议内容包括协议正文、法律声明、《权益规则》及所有OK商城已经发布或将来可能发布的各类规则、公告或通知(以下合称“规则”)。所有规则为本协议不可分割的组成部分,与协议正文具有同等法律效力。如协议正文与规则条款出现不一致之情形的,以规则条款为准。\n" +
                "\n" +
                "\n" +
                "4、OK商城有权根据需要不时地制订、修改本协议及/或各类规则。该等变更将以平台公告或站内信等各种方式提前通知您,\n" +
                "将在通知明确的特定时间自动生效。若您在前述变更公告后\n" +
                "使用OK商城平台服务或未在相应特定生效日期前反馈意见相关的,即表示您已经阅读、理解并接受经修订的协议和规则。若您不同意相关变更,应当立即停止使用OK商城平台服务。\n" +
                "\n" +
                "二 开通与账户\n" +
                "1主体资格\n" +
                "\n" +
                "您确认,在您升级权益时,您应当是具备完全民事行为能力和完全\n" +
                "民事权利的自然人、法人或其他组织。若您不具备前述主体\n" +
                "资格,则您及您的监护人应承担因此而导致的一切后果,且\n" +
                "OK商城有权注销或永久冻结您的账户,并向您及您的监护人索偿相应损失。\n" +
                "\n" +
                "2升级和账户\n" +
                " a)升级前请确保您完成实名认证，并确保资料的真实、及时、完整和准确。如有合理理由怀疑您提供的资料错误、不实、过时或不完整的,OK商城有权向您发出询问及/或要求改正的通知,并有权直接做出删除相应资料的处理,直至中止、终止对您提供部分或全部OK商城平台服务。OK商城对此不承担任何责任,您将承担因此产生的任何直接或间接损失及不利后果。\n" +
                " b）您按照升级页面提示填写信息、阅读并同意本协议且完成升级权益,您即受本协议约束。\n" +
                " c）您的登录名和密码不得以任何方式买卖、转让、赠与、继承或借与他人使用,除非有法律明确规定或司法裁定,并经OK商城同意,且需提供OK商城要求的合格的文件材料并根据OK商城制定的操作流程办理。否则您应承担由此产生的全部责任,并与实际使用人承担连带责任。\n" +
                "\n" +
                "\n" +
                "3账户安全 \n" +
                "您须自行负责对您的登录名和密码保密,且须对您在该登录\n" +
                "名和密码下发生的所有活动(包括但不限于信息披露、发布\n" +
                "信息、网上点击同意等)承担责任。您同意\n" +
                "：\n" +
                "a)如发现任何人未经授权使用您的登录名和密码,或发生违\n" +
                "反保密规定的任何其他情况,您会立即通知OK商城,并授权OK平台处理;您同意并授权OK商城,您如在OK商城有欺诈、发布或造谣不良言论、侵犯他人合法权益或其他违反法律法规、OK商城规则等行为,您的OK商城账号可能被注销、不能再\n" +
                "登录,OK商城平台服务同时终止。\n" +
                "\n" +
                "\n" +
                "b)使用您的登录名和密码进行的任何操作、发出的任何指令均视为您本人做出。因您的原因造成的账户、密码等信息被\n" +
                "冒用、盗用或非法使用,由此引起的一切风险、责任、损失、费用等应由您自行承担。\n" +
                "\n" +
                "三权益规则\n" +
                "1升级权益不支持退款，所发赠品不支持退换货，购买产品为升级权益资格卡。\n" +
                "2已经升级尊享主的用户，若想升级成为店主，只能重新购买店主资格。\n" +
                "3权益奖励默认24小时即可提现，商品销售奖励过了交易周期结算。\n" +
                "4权益主只允许实名认证的本人允许，不许转赠，或者销售给他人。\n" +
                "5如果发现通过不正当手段欺诈参与活动者，OK语音商城将取消用户参与资格和所得奖励。\n" +
                "\n" +
                "\n" +
                " 四、OK商城平台服务使用规范\n" +
                "在OK商城平台上使用OK商城服务过程中,您承诺遵守以下约定\n" +
                "\n" +
                "\n" +
                "a)实施的所有行为均遵守国家法律、法规等规范性文件及贝\n" +
                "店平台各项规则的规定和要求(包括但不限于:禁止以任何\n" +
                "形式虚构、捏造、传播关于OK商城平台、人员及业务的虚假消\n" +
                "息、或您自身自OK商城平台所取得的收益,禁止擅自通过非平\n" +
                "台标明价格推广/销售OK商城平台商品或服务,禁止利用注\n" +
                "册、使用OK商城平台所获得的资源从事非OK商城相关的商业活\n" +
                "动、收取不当收益或发布/传播不文明言论,禁止利用平台\n" +
                "疏漏自行或唆使第三方借机牟取平台利益),不违背社\n" +
                "共利益或公共道德,不损害他人的合法权益,不偷逃  应缴税费，不违法本协议及相关规则。\n" +
                "\n" +
                "b)对于您违反本协议项下承诺,或您在OK商城平台上实施的行\n" +
                "为,包括您未在OK商城平台上实施但已经对OK商城平台及其用户\n" +
                "产生影响的行为,OK商城有权单方认定您行为的性质及是否构\n" +
                "成对本协议和/或规则的违反,并根据单方认定结果适用规\n" +
                "则予以处理或终止向您提供服务,且无须征得您的同意或提\n" +
                "前通知予您。您应自行保存与您行为有关的全部证据,并应\n" +
                "对无法提供充要证据而承担的不利后果。\n" +
                "\n" +
                "\n" +
                "c)如您涉嫌违反有关法律或者本协议之规定,使OK商城遭受任\n" +
                "何损失,或受到任何第三方的索赔,或受到任何行政管理部\n" +
                "门的处罚,您应当赔偿OK商城因此遭受的损失和/或发生的费\n" +
                "用,包括合理的律师费用。且OK商城有权追回您因违法或违规\n" +
                "而自OK商城平台取得的不当获益(包括但不限于佣金收益、销\n" +
                "售奖励及用户积分等。\n" +
                "\n" +
                "五、特别授权\n" +
                "\n" +
                "您完全理解并不可撤销地授予OK商城及其关联公司下列权利：\n" +
                "\n" +
                "1、您完全理解并不可撤销地授权OK商城或OK商城授权的第三方,\n" +
                "根据本协议及OK商城规则的规定,处理您在OK商城平台上发生的\n" +
                "所有交易及可能产生的交易纠纷。您同意接受OK商城或OK商城授\n" +
                "权的第三方或您与OK商城一致同意的第三方的判断和调处决\n" +
                "定。该决定将对您具有法律约束力。\n" +
                "\n" +
                "\n" +
                "六、协议终止\n" +
                "\n" +
                "1、您同意,OK商城有权自行全权决定以任何理由不经事先通知的中止、终止向您提供部分或全部OK商城平台服务,暂时冻结或永久冻结(注销)您的账户在OK商城平台的权限,且无须为此向您或任何第三方承担任何责任。\n" +
                "\n" +
                "2、出现以下情况时,OK商城有权直接以注销账户的方式终止本协议,并有权永久冻结(注销)您的账户在OK商城平台的权限或余额\n" +
                "\n" +
                "a涉嫌以虚假身份直接或间接注册为OK商城用户的;\n" +
                "\n" +
                "\n" +
                "b)您提供的电子邮箱不存在或无法接收电子邮件,且没有其\n" +
                "他方式可以与您进行联系,或OK商城以其它联系方式通知您更\n" +
                "改电子邮件信息,而您在OK商城通知后三个工作日内仍未更改\n" +
                "为有效的电子邮箱的。\n" +
                "\n" +
                "\n" +
                "c)您提供的用户信息中的主要内容不真实或不准确或不及时\n" +
                "或不完整;\n" +
                "\n" +
                "\n" +
                "d)本协议(含规则)变更时,您明示并通知OK商城不愿接受新的服务协议的;\n" +
                "\n" +
                "\n" +
                "e)根据OK商城平台规则应予注销用户账户并终止服务的;\n" +
                "\n" +
                "\n" +
                "f)其它OK商城认为应当终止服务的情况。\n" +
                "\n" +
                "3、您有权向OK商城要求注销您的账户,经OK商城审核同意后将注销(永久冻结)您的OK商城平台账户。届时,您与OK商城基于本协议的合同关系即终止。\n" +
                "\n" +
                "\n" +
                "4、您的账户服务被终止或者账户在OK商城平台的权限被永久冻结(注销)后,OK商城没有义务为您保留或向您披露您账户中的任何信息,也没有义务向您或第三方转发任何您未曾阅读或发送过的信息。\n" +
                "\n" +
                "\n" +
                "5、您同意,在您与OK商城的合同关系终止后,OK商城仍享有下列权利:\n" +
                "\n" +
                "\n" +
                "a)继续保存您的注册信息及您使用OK商城平台服务期间的所有\n" +
                "交易信息;\n" +
                "\n" +
                "\n" +
                "b)您在使用OK商城平台服务期间存在违法行为或违反本协议\n" +
                "和/或规则的行为的,OK商城仍可依据本协议向您主张权利。\n" +
                "\n" +
                "6、OK商城中止或终止向您提供OK商城平台服务后,对于您在服务中止或终止之前的交易行为依下列原则处理,您应独力处理并完全承担进行以下处理所产生的任何争议、损失或增加的任何费用,并应确保OK商城免于因此产生任何损失或承担任何费用\n" +
                "a)您在服务中止或终止之前已经上传至OK商城平台的商品或服\n" +
                "务尚未交易的,OK商城有权在中止或终止服务的同时删除此项\n" +
                "商品或服务的相关信息;\n" +
                "\n" +
                "\n" +
                "b)您在服务中止或终止之前已经与他人达成买卖合同,但合\n" +
                "同尚未实际履行的,OK商城有权删除该买卖合同及其交易商品\n" +
                "或服务的相关信息;\n" +
                "\n" +
                "\n" +
                "c)您在服务中止或终止之前已经与其他会员达成买卖合同且\n" +
                "已部分履行的,OK商城可以不删除该项交易,但OK商城有权在中\n" +
                "止或终止服务的同时将相关情形通知您的交易对方。\n" +
                "\n" +
                "\n" +
                "七、责任限制\n" +
                "1、除OK商城在本协议中规定的其他限制外,在中华人民共和国\n" +
                "(为本协议之目的不含香港、澳门特别行政区及台湾地区)法律法规所允许的限度内,对于因用户使用服务而引起的或与之有关的任何直接、间接、特殊、附带、后果性的或惩罚性的损害,或任何其他性质的损害,OK商城及其经营管理人员或其他代表在任何情况下均不承担责任。\n" +
                "\n" +
                "2、OK商城不对平台所涉及的技术及信息的有效性、准确性、可靠性、稳定性与及时性作岀任何承诺和保证。如因不可抗力或其他平台无法控制的原因导致平台系统崩溃或无法正常使用的\n" +
                "(包括但不限于平台不能服务或延迟服务、丢失数据信息及记录等),OK商城不承担责任,但将尽力协助处理相关善后事宜\n" +
                "\n" +
                "3、您有责任切实维护自身持有的银行卡及相关资产账户的安全。如您的资产发生未经您许可的盗刷、损失的,请您及时主动联系您的开户银行或开户机构,并就上述违法行为向就行公安机关报案。OK商城不承担经系统识别的您账户资金的划转及损失。\n" +
                "\n" +
                "八、法律适用与管辖\n" +
                "本协议之效力、解释、变更、执行与争议解决均适用中华人名共和国法律。因本协议产生之争议，均应依照中华人名共和国法律予以处理，并由被告住所地人民法院管辖。");

        // 倒计时结束前按钮不可点击
        new CountDownTimer(5000, 1000) {
            // Runs about once per second while the timer counts down. Integer division truncates,
            // so 4,300 ms left shows 4, and the button stays grey and not clickable on every tick.
            @Override
            public void onTick(long millisUntilFinished) {
                // Countdown text is a fixed prefix plus the remaining whole seconds in
                // parentheses.
                button.setText("知道了(" + (millisUntilFinished / 1000) + ")");
                button.setBackgroundColor(Color.parseColor("#999999"));
                button.setClickable(false);
            }

            @Override
            public void onFinish() {
                // After five seconds the text drops the counter, the background turns red and the
                // button accepts clicks.
                button.setText("知道了");
                button.setBackgroundColor(Color.parseColor("#FF0000"));
                button.setClickable(true);
            }
        }.start();

        // show() is called before the window attributes are changed, so getWindow() returns the
        // dialog's window and the size set below applies to the visible dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(messageLayout).show();
        // Default display size is read so the dialog can be sized relative to the screen.
        android.view.Display display1 = getWindowManager().getDefaultDisplay();
        //拿到窗口属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //设置高
        params.height = (int) (display1.getHeight() * 0.7);
        //设置宽
        params.width = display1.getWidth() / 1 * 1;
        // With a 1080x1920 display the dialog becomes 1080 wide and 1344 high (1920 * 0.7
        // truncated to int); the width expression divides and multiplies by 1, so it equals the
        // full display width.
        dialog.getWindow().setAttributes(params);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the countdown's onFinish makes this button clickable, so this listener
                // cannot fire during the first five seconds.
                isAgree=true;
                dialog.dismiss();
            }

        });
    }


    @Override
    public void setView(List<GifGoodsEntity> list) {
        this.list = list;
        recyclerView.getAdapter().setData(0,list);
    }

    @Override
    public void setGetPrivateSuccess(String result) {

    }

    @Override
    public void setGetPrivateSuccess2(String result) {

    }

    /**
     * Makes the item at postion the only selected gift: for a list of four and postion 2, items 0,
     * 1 and 3 are set false and item 2 true. A postion outside the list clears every item, and
     * list must already be set by setView or this throws.
     */
    public  void hodlerOnClick(int postion){
        for (int i = 0; i < list.size(); i++) {
            if(i == postion){
                list.get(i).setClick(true);
            }else{
                list.get(i).setClick(false);
            }
        }
        // Refreshes the whole grid rather than two cells, so every item redraws with its updated
        // selection flag.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

}
