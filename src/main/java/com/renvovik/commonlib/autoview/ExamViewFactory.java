/*
 * Maps a string code to a newly built ReportItemView subclass, one class per code, each
 * constructed with the caller's Context. createView only constructs the view. createViewAndRun
 * constructs the same view and, for most codes, also wires it up: for five codes it first calls
 * bindCheckRecordButton, and then it returns whatever bindTab gives back for the code and title.
 * Both methods are static and the class has no fields, so no state is shared between calls. The
 * two switches list the same set of codes, so a code added to only one of them makes the other
 * return null for it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;

/**
 * Only static factory methods live here and there is no instance state, so the methods can be
 * called in any order, and each call constructs a separate view.
 */
public class ExamViewFactory {
    // Returns null for unknown codes
    public static ReportItemView createView(Context context, String code) {
        // Matching is exact and case-sensitive on the whole string, since Java's String switch
        // compares with equals, so "152A" or " 152" match nothing. A null code makes the switch
        // throw NullPointerException rather than reach the null return.
        switch (code) {
            // Each branch here only constructs the view; no code in this method binds a tab or a
            // check-record button. So a view for 152 from createView lacks the
            // bindCheckRecordButton step that createViewAndRun gives it.
            case "0":
                return new ExamView0(context);
            case "101":
                return new ExamView101(context);
            case "102":
                return new ExamView102(context);
            case "103":
                return new ExamView103(context);
            case "104":
                return new ExamView104(context);

            case "151":
                return new ExamView151(context);
            case "152":
                return new ExamView152(context);
            case "152a":
                return new ExamView152a(context);
            case "153":
                return new ExamView153(context);
            case "154":
                return new ExamView154(context);
            case "155":
                return new ExamView155(context);
            case "156":
                return new ExamView156(context);
            case "157":
                return new ExamView157(context);
            case "158":
                return new ExamView158(context);
            case "159":
                return new ExamView159(context);
            case "160":
                return new ExamView160(context);
            case "161":
                return new ExamView161(context);
            case "162":
                return new ExamView162(context);
            case "163":
                return new ExamView163(context);
            case "164":
                return new ExamView164(context);
            case "165":
                return new ExamView165(context);
            case "165a":
                return new ExamView165a(context);
            case "166":
                return new ExamView166(context);
            case "167":
                return new ExamView167(context);
            case "168":
                return new ExamView168(context);

            case "301":
                return new ExamView301(context);
            case "302":
                return new ExamView302(context);
            case "310":
                return new ExamView310(context);
            case "311":
                return new ExamView311(context);
            case "312":
                return new ExamView312(context);
            case "313":
                return new ExamView313(context);
            case "314":
                return new ExamView314(context);
            case "315":
                return new ExamView315(context);
            case "316":
                return new ExamView316(context);
            case "317":
                return new ExamView317(context);
            case "318":
                return new ExamView318(context);
            case "319":
                return new ExamView319(context);
            case "321":
                return new ExamView321(context);
            case "322":
                return new ExamView322(context);
            case "324":
                return new ExamView324(context);
            case "325":
                return new ExamView325(context);
            case "326":
                return new ExamView326(context);
            case "327":
                return new ExamView327(context);
            case "330":
                return new ExamView330(context);
            case "331":
                return new ExamView331(context);
            case "341":
                return new ExamView341(context);
            case "342":
                return new ExamView342(context);
            case "344":
                return new ExamView344(context);
            case "406":
                return new ExamView406(context);

            case "500":
                return new ExamView500(context);
            case "501":
                return new ExamView501(context);
            case "502":
                return new ExamView502(context);
            case "503":
                return new ExamView503(context);
            case "504":
                return new ExamView504(context);
            case "505":
                return new ExamView505(context);
            case "506":
                return new ExamView506(context);

            case "808":
                return new ExamView808(context);
            case "810":
                return new ExamView810(context);

            case "1405":
                return new ExamView1405(context);

            case "2001":
                return new ExamView2001(context);
            case "2002":
                return new ExamView2002(context);
            case "2003":
                return new ExamView2003(context);
            case "2004":
                return new ExamView2004(context);
            case "2005":
                return new ExamView2005(context);
            case "2006":
                return new ExamView2006(context);
            case "2007":
                return new ExamView2007(context);
        }

        // Reached only when no case matched, so callers need a null check before using the result.
        return null;
    }

    // Returns null for unknown codes; the 326, 327 and 2001-2007 views are returned without bindTab
    public static ReportItemView createViewAndRun(Context context, String code, String title) {
        // Stays unassigned until a case breaks out of the switch. Every case either assigns it
        // before break or returns, so Java's definite-assignment check accepts the bindTab call at
        // the end. A new case that breaks without assigning view would not compile.
        ReportItemView view;
        switch (code) {
            case "0":
                view = new ExamView0(context);
                break;
            case "101":
                view = new ExamView101(context);
                break;
            case "102":
                view = new ExamView102(context);
                break;
            case "103":
                view = new ExamView103(context);
                break;
            case "104":
                view = new ExamView104(context);
                break;

            case "151":
                view = new ExamView151(context);
                break;
            case "152":
                view = new ExamView152(context);
                // Runs before bindTab and only for codes 152, 154, 158, 168 and 315, each passing
                // the same Context and its own code; every other breaking case skips this step.
                // Example: createViewAndRun(ctx, "158", "Title") builds ExamView158, calls
                // bindCheckRecordButton(ctx, "158"), then returns bindTab("158", "Title").
                view.bindCheckRecordButton(context, code);
                break;
            // "152a" and "165a" are lettered variants; createView maps both as well.
            case "152a":
                view = new ExamView152a(context);
                break;
            case "153":
                view = new ExamView153(context);
                break;
            case "154":
                view = new ExamView154(context);
                // Same extra step as for 152, here with code "154", before the shared bindTab
                // call.
                view.bindCheckRecordButton(context, code);
                break;
            case "155":
                view = new ExamView155(context);
                break;
            case "156":
                view = new ExamView156(context);
                break;
            case "157":
                view = new ExamView157(context);
                break;
            case "158":
                view = new ExamView158(context);
                view.bindCheckRecordButton(context, code);
                break;
            case "159":
                view = new ExamView159(context);
                break;
            case "160":
                view = new ExamView160(context);
                break;
            case "161":
                view = new ExamView161(context);
                break;
            case "162":
                view = new ExamView162(context);
                break;
            case "163":
                view = new ExamView163(context);
                break;
            case "164":
                view = new ExamView164(context);
                break;
            case "165":
                view = new ExamView165(context);
                break;
            case "165a":
                view = new ExamView165a(context);
                break;
            case "166":
                view = new ExamView166(context);
                break;
            case "167":
                view = new ExamView167(context);
                break;
            case "168":
                view = new ExamView168(context);
                // Last of the four 1xx codes that get bindCheckRecordButton before falling through
                // to bindTab.
                view.bindCheckRecordButton(context, code);
                break;

            case "301":
                view = new ExamView301(context);
                break;
            case "302":
                view = new ExamView302(context);
                break;
            case "310":
                view = new ExamView310(context);
                break;
            case "311":
                view = new ExamView311(context);
                break;
            case "312":
                view = new ExamView312(context);
                break;
            case "313":
                view = new ExamView313(context);
                break;
            case "314":
                view = new ExamView314(context);
                break;
            case "315":
                view = new ExamView315(context);
                // 315 is the only 3xx code that gets bindCheckRecordButton; the other codes in
                // this group break straight to bindTab.
                view.bindCheckRecordButton(context, code);
                break;
            case "316":
                view = new ExamView316(context);
                break;
            case "317":
                view = new ExamView317(context);
                break;
            case "318":
                view = new ExamView318(context);
                break;
            case "319":
                view = new ExamView319(context);
                break;
            case "321":
                view = new ExamView321(context);
                break;
            case "322":
                view = new ExamView322(context);
                break;
            case "324":
                view = new ExamView324(context);
                break;
            case "325":
                view = new ExamView325(context);
                break;
            // Their layouts have no tab label, so, as with 2001 to 2007, they return without bindTab.
            case "326":
                // Returning here leaves view unassigned, which is allowed because the bindTab line
                // is never reached. The title argument has no effect, and no check-record button
                // is bound, so createViewAndRun(ctx, "326", "x") builds the same class as
                // createView(ctx, "326").
                return new ExamView326(context);
            case "327":
                return new ExamView327(context);
            case "330":
                view = new ExamView330(context);
                break;
            case "331":
                view = new ExamView331(context);
                break;
            case "341":
                view = new ExamView341(context);
                break;
            case "342":
                view = new ExamView342(context);
                break;
            case "344":
                view = new ExamView344(context);
                break;
            case "406":
                view = new ExamView406(context);
                break;

            case "500":
                view = new ExamView500(context);
                break;
            case "501":
                view = new ExamView501(context);
                break;
            case "502":
                view = new ExamView502(context);
                break;
            case "503":
                view = new ExamView503(context);
                break;
            case "504":
                view = new ExamView504(context);
                break;
            case "505":
                view = new ExamView505(context);
                break;
            case "506":
                view = new ExamView506(context);
                break;

            case "808":
                view = new ExamView808(context);
                break;
            case "810":
                view = new ExamView810(context);
                break;

            case "1405":
                view = new ExamView1405(context);
                break;

            // These cases return at once, so title is ignored and bindTab is never called
            // for codes 2001 to 2007.
            case "2001":
                return new ExamView2001(context);
            case "2002":
                return new ExamView2002(context);
            case "2003":
                return new ExamView2003(context);
            case "2004":
                return new ExamView2004(context);
            case "2005":
                return new ExamView2005(context);
            case "2006":
                return new ExamView2006(context);
            case "2007":
                return new ExamView2007(context);
            // createView falls out of its switch to return null, but this method returns null from
            // the default branch. That keeps the final line from ever reading an unassigned view.
            default:
                return null;
        }

        // The method returns whatever bindTab returns for this code and title, not necessarily
        // view itself. For the five codes above, the check-record button is bound before the tab.
        return view.bindTab(code, title);
    }
}
