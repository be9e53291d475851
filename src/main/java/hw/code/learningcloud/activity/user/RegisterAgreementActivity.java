/*
 * Shows a fixed privacy policy screen. The initView hook does all the work: it inflates the
 * agreement layout, sets the header title from a string resource and makes the header back button
 * close the activity. It then picks one of two HTML policy texts built into the code, choosing by
 * the language type that PublicTools reports, and renders it into a TextView through
 * Html.fromHtml. The initVariables and loadData hooks inherited from AppBaseActivity are left
 * empty, so nothing is fetched from a network or storage. Nothing is saved, and the screen has no
 * state beyond the views and the chosen text.
 */
package hw.code.learningcloud.activity.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;

/**
 * Screen that only displays text; the user's one action is the back button, which finishes the
 * activity. All views are looked up in initView, so fields holding views are null before that hook
 * runs.
 */
public class RegisterAgreementActivity extends AppBaseActivity {

    /** 顶部标题 */
    private TextView titleView;
    /** 顶部回退 */
    private ImageButton backBtn;
    /**
     * Body view with id agreement_text in layout_agreement; it receives the policy as styled text,
     * not raw HTML, and is assigned only inside initView.
     */
    private TextView contentText;
    /**
     * HTML source of the policy shown on screen. The if/else in initView assigns it in both
     * branches, so by the time it reaches Html.fromHtml it always holds one of the two texts. It
     * is read only within that same call, so it could live as a local without changing behaviour.
     */
    private String agtext;

    /**
     * Empty on purpose for this screen: there are no intent extras or other inputs to read,
     * because the text choice depends only on the language type read inside initView.
     */
    @Override
    protected void initVariables() {

    }

    /**
     * Builds the whole screen in a fixed order. The layout is inflated first, then the title and
     * back button are wired, and then the body text is chosen and rendered. Each findViewById
     * below depends on the layout set at the start, so new view lookups must stay after
     * setContentView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any findViewById call, because those lookups search the hierarchy this
        // line inflates. Without it every lookup would return null and the following setText or
        // setOnClickListener calls would throw NullPointerException.
        setContentView(R.layout.layout_agreement);

        // The view id is spelled as it stands in the resources. The cast assumes the view with
        // this id in layout_agreement is a TextView; another widget type there would raise
        // ClassCastException at this line.
        titleView = (TextView) findViewById(R.id.id_defulttitle_textview);
        // The title comes from a string resource, so Android resolves its language from the device
        // configuration and resource qualifiers. The body text below is chosen separately by the
        // PublicTools check, so the two decisions are independent of each other.
        titleView.setText(getResources().getString(R.string.HuaweiTerm));

        // 返回按钮
        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);

        // The anonymous listener is attached once per initView call. It keeps an implicit
        // reference to this activity, which is what lets it call finish() directly.
        backBtn.setOnClickListener(new View.OnClickListener() {

            // Runs on the main thread when the header back button is tapped; the clicked view
            // argument is not used.
            @Override
            public void onClick(View v) {
                // Ends this activity so the previous one in the task is shown again. No result is
                // set, so a caller that started this screen for a result receives RESULT_CANCELED,
                // the Activity default.
                finish();
            }
        });

        // Only the exact string "1" selects the Chinese text. String.equals is exact, so values
        // such as " 1" or "01", or any other language code, fall through to the English branch.
        // Calling equals on the returned value requires getLanguageType to return a non-null
        // String. Both texts wrap each paragraph in its own p element; Html.fromHtml treats the
        // embedded newline characters as ordinary whitespace, so visible line breaks come only
        // from the paragraph tags. The bullets are literal characters rather than list markup.
        if (PublicTools.getLanguageType().equals("1")) {
            /*获得中文用户隐私保护政策文本*/
            agtext="<p>隐私保护</p>" +
                    "<p>华为技术有限公司及其全球的附属公司（下文简称“华为”“我们”和“我们的”）深知隐私对您的重要性，并会尊重您的隐私。请在向华为提交个人数据之前，阅读、了解本《隐私政策》（下文简称“本政策”）。本政策适用于显示本隐私政策、或链接至本隐私政策的华为网站和产品、服务。</p>\n" +
                    "<p>本政策阐述了华为如何处理您的个人数据，但本政策可能并不涉及所有可能的数据处理情境。有关收集产品或服务特定数据的信息可能由华为在补充政策中，或者在收集数据时提供的通知中发布。</p>\n" +
                    "<p>我们制定本政策的目的在于帮助您了解以下内容：</p>\n" +
                    "<p>•\t1.华为如何收集和使用您的个人数据</p>\n" +
                    "<p>•\t2.华为如何使用 Cookie 和同类技术</p>\n" +
                    "<p>•\t3.华为如何披露您的个人数据</p>\n" +
                    "<p>•\t4.如何访问或修改您的个人数据</p>\n" +
                    "<p>•\t5.华为如何保护您的个人数据</p>\n" +
                    "<p>•\t6.华为如何处理儿童的个人数据</p>\n" +
                    "<p>•\t7.第三方提供商及其服务</p>\n" +
                    "<p>•\t8.您的个人数据如何在全球范围转移</p>\n" +
                    "<p>•\t9.本政策如何更新</p>\n" +
                    "<p>•\t10.如何联系华为</p>\n" +
                    "<p>1. 华为如何收集和使用您的个人数据</p>\n" +
                    "<p>个人数据是指单独使用或结合其他信息使用时能够确定个人身份的信息。此类数据会在您使用我们的网站、产品或服务，以及与我们互动时由您直接提交给我们，华为会收集某些个人数据，包括姓名、性别、电话号码、电子邮件、地址、职位、公司等。下文举例说明了我们会收集的个人数据类型。</p>\n" +
                    "<p>a. 您直接提交的数据：学习云服务需要您创建帐户，您可能需要提供帐户信息，例如电子邮件或华为相关系统账号密码。您可以自行选择维护个人资料，我们会保留您自行填写的姓名、性别、电话号码、地址、职位、公司等信息。如果您在使用华为学习云服务时遇到任何错误，可选择向华为发送错误详情。</p>\n" +
                    "<p>b. 服务使用数据：我们会记录您在培训服务中的信息，例如：问卷调查、学习记录、笔记、讨论、在线提问、考试成绩等，我们还会记录服务访问时间、搜索查询词条的数据。</p>\n" +
                    "<p>c. 第三方数据：当您使用第三方社交网络服务账号，如Facebook、QQ或微信账号登录我们的网站时，我们会从第三方社交网络服务获取您的相关数据，包括账号名、登录时间等</p>\n\n" +
                    "<p>我们可能将您的个人数据用于以下目的：</p>\n" +
                    "<p>•\t(a) 履行合同订单；交付、服务；应您的要求进行变更；以及提供技术支持。</p> \n" +
                    "<p>•\t(b) 在您同意的情况下，与您联系；向您发送有关您可能感兴趣的服务的信息；邀请您参与华为服务调查；或向您发送营销信息。如果您不想接收此类信息，则可以随时退订。</p> \n" +
                    "<p>•\t(c) 向您发送重要通知，如操作系统或应用程序更新和安装的通知。</p> \n" +
                    "<p>•\t(d) 为您提供个性化用户体验和个性化内容，并激活售后服务。例如： 电子邮箱用于华为向您发送培训证书、成绩单、培训报告、提醒邮件等信息。</p>\n" +
                    "<p>•\t(e) 开展内部审计、数据分析和研究，改善我们的产品和服务。</p>\n" +
                    "<p>•\t(f) 分析业务运营效率并衡量市场份额。  </p>\n" +
                    "<p>•\t(g) 在您选择向我们发送错误详情的情况下排查错误。 </p>\n" +
                    "<p>•\t(h) 同步、共享和存储您上传或下载的数据以及执行上传和下载所需的数据。 </p>\n" +
                    "<p>•\t(i)  改善我们的防损和反欺诈计划。</p>\n" +
                    "<p>•\t(j) 遵从和执行适用的法律要求，相关的行业标准或我们的政策。 </p>\n" +
                    "<p>华为还可能收集和使用非识别性数据。非识别性数据是指无法用于确定个人身份的数据。例如，华为会收集汇总的统计数据，例如网站访问量。华为收集此数据的目的在于了解用户如何使用自己的网站、产品和服务。借此，华为可以改善自己的服务，更好地满足客户需求。华为可能会自行决定出于其他目的收集、使用、处理、转移或披露非识别性数据。</p> \n" +
                    "<p>我们会尽力隔离您的个人数据和非识别性数据，并单独使用这两种数据。如果个人数据掺杂了非识别性数据，依旧会被视作个人数据处理。</p> \n" +
                    "<p>2. 华为如何使用 Cookie 和同类技术</p>\n" +
                    "<p>2.1 Cookie</p>\n" +
                    "<p>为确保网站正常运转，我们有时会在计算机或移动设备上存储名为 Cookie 的小数据文件。Cookie 是一种网络服务器存储在计算机或移动设备上的纯文本文件。Cookie 的内容只能由创建它的服务器检索或读取。每个 Cookie 对您的网络浏览器或移动应用程序都是唯一的。Cookie 通常包含标识符、站点名称以及一些号码和字符。借助于 Cookie，网站能够存储用户偏好或购物篮内的商品等数据。</p>\n" +
                    "<p>华为启用Cookie的目的与大多数网站或互联网服务提供商启用 Cookie 的目的一样，即改善用户体验。借助于 Cookie，网站能够记住用户的单次访问（使用会话 Cookie）或多次访问（使用永久 Cookie）。借助于 Cookie，网站能够保存设置，例如计算机或移动设备的语言、字体大小和其他浏览偏好。这意味着，用户无需在每次访问时重新配置用户偏好设置。如果某个网站不使用 Cookie，那么在用户每一次打开网页时，该网站都会将其视为新访客。例如，如果您登录某个网站后转到另一个网页，该网站就不会识别出您，而您会被再次注销。</p>\n" +
                    "<p>华为不会将 Cookie 用于本政策所述目的之外的任何用途。您可根据自己的偏好管理或删除 Cookie。有关详情，请参见 AboutCookies.org 。您可以清除计算机上保存的所有 Cookie，大部分网络浏览器都设有阻止 Cookie 的功能。但如果您这么做，则需要在每一次访问我们的网站时亲自更改用户设置。如需详细了解如何更改浏览器设置，请访问以下链接：</p>\n" +
                    "<p>Internet Explorer    Google Chrome    Mozilla Firefox    Safari    Opera</p>\n" +
                    "<p>2.2 网站信标和像素标签</p>\n" +
                    "<p>除 Cookie 外，我们还会在网站上使用网站信标和像素标签等其他同类技术。例如，华为向您发送的电子邮件可能含有链接至华为网站内容的点击 URL。如果您点击该链接，华为则会跟踪此次点击，帮助我们了解您的产品和服务偏好并改善客户服务。网站信标通常是一种嵌入到网站或电子邮件中的透明图像。借助于电子邮件中的像素标签，我们能够获知电子邮件是否被打开。如果您不希望自己的活动以这种方式被追踪，则可以随时从华为的寄信名单中退订。</p>\n" +
                    "<p>您使用我们的网站意味着您同意按照如上所述使用Cookie，网站信标和像素标签。</p>\n" +
                    "<p>3. 华为如何披露您的个人数据</p>\n" +
                    "<p>在某些服务由华为的授权合作伙伴提供的情况下，华为会如本政策描述与该合作伙伴共享您的个人数据。例如，您在上网选择培训证书邮寄时，华为必须与印刷服务和物流服务提供商共享您的个人数据才能安排邮寄，或者安排合作伙伴提供服务。此外，作为跨国公司，我们可能在华为的附属公司间共享个人数据。</p>\n" +
                    "<p>在适用的法律要求或响应法律程序的情况下，华为也可能会向相关的执法机关或者其他政府机关披露您的个人数据。在某些管辖区，如果华为牵涉到重组、合并或破产和清理诉讼，那么您的个人数据还可能会被披露给交易方。华为还会在存在合理需求的情况下披露您的数据，例如出于执行条款与条件以及我们认为为阻止身体损害或财产损失或调查可能的或实际的非法行为有必要披露且披露是适当的。</p> \n" +
                    "<p>4 如何访问或修改您的个人数据</p>\n" +
                    "<p>您应确保提交的所有个人数据都准确无误。华为会尽力维护个人数据的准确和完整，并及时更新这些数据。</p>\n" +
                    "<p>当适用的法律要求的情况下，您可能(1)有权访问我们持有的关于您的特定的个人数据；(2)要求我们更新或更正您的不准确的个人数据；(3)拒绝我们使用您的个人数据；以及(4)要求我们删除您的个人数据。如果您想行使相关的权利，请发送邮件至privacy@contact.example通知我们。为保障安全，您可能需要提供书面请求。如果我们有合理依据认为这些请求存在欺骗性、无法实行或损害他人隐私权，我们则会拒绝处理请求。</p> \n" +
                    "<p>5 华为如何保护您的个人数据</p>\n" +
                    "<p>华为重视个人数据的安全。我们采用适当的物理、管理和技术保障措施来保护您的个人数据不被未经授权访问、披露、使用、修改、损坏或丢失。例如，我们会使用加密技术确保数据的机密性；我们会使用保护机制防止数据遭到恶意攻击；我们会部署访问控制机制，确保只有授权人员才可访问个人数据；以及我们会举办安全和隐私保护培训课程，加强员工对于保护个人数据重要性的认识。我们将会在达成本政策所述目的所需的期限内保留您的个人数据，除非需要延长保留期或受到法律的允许。 我们会尽力保护您的个人数据，但是请注意任何安全措施都无法做到无懈可击。</p>\n" +
                    "<p>6 华为如何处理儿童的个人数据</p>\n" +
                    "<p>我们的产品、网站和服务主要面向成人。如果没有父母或监护人的同意，儿童不得创建自己的用户帐户。对于经父母同意而收集儿童个人数据的情况，我们只会在受到法律允许、父母或监护人明确同意或者保护儿童所必要的情况下使用或披露此数据。</p>\n" +
                    "<p>如果华为发现自己在未事先获得可证实的父母同意的情况下收集了儿童的个人数据，则会设法尽快删除相关数据。</p> \n" +
                    "<p>7 第三方提供商及其服务</p>\n" +
                    "<p>为确保流畅的浏览体验，您可能会收到来自华为及其合作伙伴外部的第三方（下文简称“第三方”）提供的内容或网络链接。华为对此类第三方无控制权。您可选择是否访问第三方提供的链接、内容、产品和服务。</p>\n" +
                    "<p>华为无法控制第三方的隐私和数据保护政策，此类第三方不受到本政策的约束。在向第三方提交个人信息之前，请参见这些第三方的隐私保护政策。</p>\n" +
                    "<p>8 您的个人数据如何在全球范围转移</p>\n" +
                    "<p>华为是一家跨国公司，这意味着，华为收集的您的个人数据可能会在您使用产品或服务所在国家/地区、在华为或其关联公司、子公司或服务提供商设有机构的其他国家/地区进行处理，或者受到来自这些国家/地区的访问。这些国家/地区的数据保护法可能不同。在此类情况下，华为会采取措施确保我们收集的数据依据本政策和数据所在地适用法律的要求进行处理。例如，华为会使用各种法律机制，包括标准合同条款或请求您对跨境转移个人数据的同意，或者在跨境数据转移之前实施数据匿名等安全举措。</p>\n\n" +
                    "<p>9 本政策如何更新</p>\n" +
                    "<p>华为保留不时更新或修改本政策的权利。如果我们的隐私政策变更，我们会将最新版隐私政策发布在这里。如果我们对隐私政策做出了重大变更，我们还可能会通过不同渠道向您发送变更通知，例如，在我们的网站上发布通知或者向您发布单独的通知。</p>\n" +
                    "<p>10 如何联系华为</p>\n" +
                    "<p>如果您有任何疑问、意见或建议，请发送邮件至privacy@contact.example与我们联系。</p>\n" +
                    "<p>最近更新日期：2018 年 4 月</p>\n";
        }
        else {
            /*获得外国用户隐私保护政策文本*/
            agtext="<p>Privacy Policy\n</p>" +
                    "<p>Huawei Technologies Co. Ltd and its affiliates (collectively, \"Huawei\", \"we\", \"us\", and \"our\") respect your privacy. Please read the following to learn more about our Privacy Policy (\"this Policy\"). This Policy applies to Huawei websites, products, services that display or provide links to this Policy.\n</p>" +
                    "<p>This Policy describes how Huawei processes your personal data, but may not address all possible data processing scenarios. Huawei may inform you of product- or service-specific data collection through supplementary policies or notices provided before the collection.\n</p>" +
                    "<p>This Policy describes:\n</p>" +
                    "<p>•\t1. How We Collect & Use Your Personal Data\n</p>" +
                    "<p>•\t2. Cookies & Similar Technologies\n</p>" +
                    "<p>•\t3. How We Disclose Personal Data\n</p>" +
                    "<p>•\t4. How to Access & Control Your Personal Data\n</p>" +
                    "<p>•\t5. How We Protect Your Personal Data\n</p>" +
                    "<p>•\t6. How We Process Children's Personal Data\n</p>" +
                    "<p>•\t7. Third-Party Providers and Their Services\n</p>" +
                    "<p>•\t8. International Transfers of Your Personal Data\n</p>" +
                    "<p>•\t9. Updates to This Policy\n</p>" +
                    "<p>•\t10. How to Contact Us\n</p>" +
                    "<p>1. How We Collect & Use Your Personal Data\n</p>" +
                    "<p>Personal data means any information which alone or jointly with other information can be used to identify a natural person. Such data is provided to us directly by you when you use our websites, products, or services, or interact with us, such as when you create a Huawei account or contact us for support. We may also obtain data by recording how you interact with our websites, products, or services.\n</p>" +
                    "<p>Huawei will collect some personal data, including the name, gender, phone number, email address, address, position, company and so on. The following example illustrates the types of personal data we will collect.\n</p>" +
                    "<p>a. Data that you directly submit: For login learning cloud services, you need to create an account and provide account information, for example, email or Huawei system account and password. You can maintain your personal information. Including your name, gender, phone number, address, position, and company. SIf you encounter any error when using Huawei Learning Cloud service, you can send error details to Huawei.\n</p>" +
                    "<p>b. Service usage data: We will record your information during Huawei training service, for example: Questionnaire, learning records, notes, discussion records, online questions, and exam results. We also record the service access time and search criteria.\n</p>" +
                    "<p>c. Third-party data: When you use a third-party SNS account, such as Facebook, QQ, or WeChat, to log in to our website, we will obtain your data from the third-party social networking service, including the account name and login time.\n</p>" +
                    "<p>We may use your personal data for the following purposes:\n</p>" +
                    "<p>•\ta Fulfilling your orders; delivering, activating, or verifying products or services; fulfilling your requests for changes; and providing technical support.\n</p>" +
                    "<p>•\tb Contacting you with your consent; sending you information about the products and services that may interest you; inviting you to participate in Huawei promotional activities and market surveys; or sending you marketing information. If you don\u2019t want to receive such kind of information, you can opt out of receiving such information at any time.\n</p>" +
                    "<p>•\tc Sending you with important notices, such as the updates and installation of operating systems or applications.\n</p>" +
                    "<p>•\td Providing you with customized user experience and content; and activating after-sales services. For example: Email is used by Huawei sending training certificates, transcripts, training reports, and reminding emails to you.\n</p>" +
                    "<p>•\te Improving our products and services through internal audit, data analysis, and research.\n</p>" +
                    "<p>•\tf Analyzing the efficiency of our business operations and evaluating market shares.\n</p>" +
                    "<p>•\tg Troubleshooting when you choose to send us error reports.\n</p>" +
                    "<p>•\th Synchronizing, sharing, and storing the data you upload or download and the data needed for the uploading and downloading.\n</p>" +
                    "<p>•\ti Improving our loss prevention and anti-fraud programs.\n</p>" +
                    "<p>•\tj Complying with and enforcing applicable legal requirements, relevant industry standards and our policies\n</p>" +
                    "<p>Huawei may also collect and use non-personally identifiable information (Non-PII). Non-PII is information that cannot be used to identify a particular individual. For example, Huawei will collect statistical data, such as the numbers of visitors to its website. We collect such data to understand how users use our websites, products, and services so that we can improve our services and better satisfy your needs. Huawei may collect, use, process, transfer, or disclose non-PII for other purposes at its own discretion.\n</p>" +
                    "<p>We will endeavor to isolate your personal data from non-PII and ensure separate usage of the two types of data. If Personal data is combined with non-PII, it will still be treated as personal data during processing.\n</p>" +
                    "<p>2. Cookies & Similar Technologies\n</p>" +
                    "<p>2.1 Cookies\n</p>" +
                    "<p>To ensure the correct operation of our website, we may at times place a small piece of data known as a cookie on your computer or mobile device. A cookie is a text file stored by a web server on a computer or mobile device, and the content of a cookie can be retrieved or read only by the server that creates the cookie. The text in a cookie often consists of identifiers, site names, and some numbers and characters. Cookies are unique to the browsers or mobile applications you are using and enable the websites to store such data as your preferences or items in your shopping cart.\n</p>" +
                    "<p>Like many other websites or Internet service providers, Huawei uses cookies to improve user experience. Session cookies are deleted after each visit; persistent cookies remain in place across multiple visits. Cookies allow websites to remember your settings, such as the language setting and font size on your computer or mobile device or other browser preferences. This means that a user does not need to reset preferences for every visit. On the contrary, if no cookie is used, the website will treat you as a new visitor every time you load its web page. For example, if you are redirected to another web page from a website you have already logged in to, when you come back, the website will not recognize you and you must log in again.\n</p>" +
                    "<p>Huawei will not use cookies for any purposes not stated in this Policy. You can manage or delete cookies at your own preferences. For details, visit AboutCookies.org. You can clear all the cookies stored on your computer since most of the web browsers provide the option of blocking cookies. However, by doing so, you have to change the user settings every time you visit our website. Find out how to manage cookie settings for your browser here:\n</p>" +
                    "<p>Internet Explorer    Google Chrome    Mozilla Firefox    Safari    Opera\n</p>" +
                    "<p>2.2 Web Beacons and Pixel Tags\n</p>" +
                    "<p>In addition to cookies, we may also use other similar technologies on our websites, such as web beacons and pixel tags. For example, when you receive an email from Huawei, it may contain a click-through URL which links to a Huawei web page. If you click the link, Huawei will track your visit to help us learn about your preferences for products and services and improve our customer services. A web beacon is a transparent graphic image embedded on a website or in an email. We use pixel tags in emails to find out whether an email is opened. You can unsubscribe from the mailing list of Huawei at any time if you do not want to be tracked in this manner.\n</p>" +
                    "<p>By using our website you consent to the use of cookies, web beacons and pixel tags as described above.\n</p>" +
                    "<p>3. How We Disclose Personal Data\n</p>" +
                    "<p>Huawei shares your personal data with other partners as described in this Policy when services are provided by partners authorized by Huawei. For example, when you choose to post a training certificate, Huawei must share your personal data with the printing service and logistics service provider to arrange mailing or a partner to provide services. In addition, as a global company, we may share personal data among Huawei affiliates and subsidiaries.\n</p>" +
                    "<p>To comply with applicable laws or respond to valid legal procedures, Huawei may also disclose your personal data to law enforcement or other government agencies. If Huawei is involved in a restructuring, merger & acquisition, or bankruptcy and liquidation lawsuits in some jurisdictions, your personal data may be disclosed in connection with the transaction. Huawei may also disclose your data when appropriate, such as for the execution of Terms and Conditions and when we believe disclosure is necessary or appropriate to prevent physical harm or financial loss or in connection with an investigation of suspected or actual illegal activity.\n</p>" +
                    "<p>4. How to Access & Control Your Personal Data\n</p>" +
                    "<p>It is your responsibility to ensure that all personal data submitted to Huawei are correct. Huawei is dedicated to maintaining the accuracy and completeness of personal data and keeping the data up-to-date.\n</p>" +
                    "<p>To the extent required by the law of your jurisdiction, you may (i) have the right to access certain personal data we maintain about you, (ii) request that we update or correct inaccuracies in that data, (iii) object to our use of your personal data, and (iv) ask us to delete your personal data from our database. To exercise these rights, please contact privacy@contact.example. Your written request may be required for security. We may decline the request if we have reasonable grounds to believe that the request is a fraud, infeasible or may jeopardize the privacy of others.\n</p>" +
                    "<p>5. How We Protect Your Personal Data\n</p>" +
                    "<p>The security of your personal data is important to us. We use appropriate physical, management, and technical measures to protect your personal data from unauthorized access, disclosure, use, modification, damage, or loss. For example, we use cryptographic technologies for data confidentiality, protection mechanisms to prevent attacks, and access control mechanisms to permit only authorized access to your personal data. We also provide training on security and privacy protection for employees to raise their awareness of personal data protection. We will retain your personal data only as needed for the purposes stated in this Policy, unless otherwise required by law or necessity. Huawei is committed to protecting your personal data, but please note that no security measure is perfect.\n</p>" +
                    "<p>6. How We Process Children's Personal Data\n</p>" +
                    "<p>Our websites, products and services are primarily intended for adults. A child must not create a Huawei account without the consent of a parent or guardian. If a child's personal data is collected with prior parental consent, we will only use or disclose the data as permitted by law, with the explicit consent of the child's parents or guardians, or when necessary for the protection of the child. If we accidentally collect a child's personal data without verified prior consent from the child's parents, we will try to delete the data as soon as possible.\n</p>" +
                    "<p>7. Third-Party Providers and Their Services\n</p>" +
                    "<p>To ensure a positive user experience, you may receive contents or web links from third parties other than Huawei and its partners (\"third parties\"). Huawei does not have the right to control such third parties, but you can choose whether to use the links, view the contents and/or access the products or services provided by third parties.\n</p>" +
                    "<p>Huawei cannot control the privacy practices and data protection policies of third parties, who are not subject to this Policy. When you submit personal information to such a third party, please read and refer to the privacy protection policy of the third party.\n</p>" +
                    "<p>8. International Transfers of Your Personal Data\n</p>" +
                    "<p>As a global company, your personal data collected by Huawei may be processed in or accessed from the country/region where your products and services are used or in other countries/regions where Huawei or its affiliates, subsidiaries or service providers have presence.  These jurisdictions may have different data protection laws. In such circumstances, Huawei will take measures to ensure that data is processed as required by this Policy and applicable laws in the area where the data is located. For example, we may use a variety of legal mechanisms, such as standard contractual clauses your consent to the cross-border transfer of your personal data; or implement security measures like anonymization on the data before the cross border data transfer.\n</p>" +
                    "<p>9. Updates to This Policy\n</p>" +
                    "<p>Huawei reserves the right to update or change this Policy at any time. We will release the latest Privacy Policy at this page for any changes. If major changes are made to the Privacy Policy, we may notify you via different channels, such as by posting a notice on our websites or by providing a notice directly to you. \n</p>" +
                    "<p>10. How to Contact Us\n</p>" +
                    "<p>If you have any questions or suggestions, please contact privacy@contact.example \n</p>" +
                    "<p>Last updated: April. 2018\n</p>";
        }

        // Looked up only after the text has been chosen; the position of this lookup within the
        // method does not matter as long as it stays after setContentView.
        contentText = (TextView) findViewById(R.id.agreement_text);
        // Html.fromHtml parses the tag markup into a Spanned, so each p element becomes its own
        // paragraph separated by blank space, and the tags themselves are not displayed. The texts
        // contain no anchor tags, so the URL-like and email-like words appear as plain characters.
        // For example, a paragraph holding a heading followed by a newline renders as that heading
        // alone, with the newline collapsed into a trailing space.
        contentText.setText(Html.fromHtml(agtext));
    }

    /**
     * Empty because the policy texts are compiled into initView; no network or database load
     * happens for this screen, so the screen is complete as soon as initView returns.
     */
    @Override
    protected void loadData() {

    }
}
