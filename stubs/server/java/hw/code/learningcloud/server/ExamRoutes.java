package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in paths for exams and questionnaires. Table exams holds each paper (ExamId) with its
 * questions and their answers (Answer, never sent); examresults holds each attempt of a user, the
 * answers saved so far (by ResultDetailId, the attempt's id * 1000 + the question's id) and, once
 * submitted, its score. Table surveys holds each courseware's questionnaire (InfoId) with its
 * catalogues; survanswers holds a user's answer to one question (DetailId) and to its related
 * questions (Rel), survresults the surveys a user submitted.
 */
class ExamRoutes {

    static void register(final StandInServer s) {
        exams(s);
        surveys(s);
        s.route("/files/router.png", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) throws Exception {
                return new StandInServer.Raw(StandInServer.readAll(ExamRoutes.class.getResourceAsStream("/files/router.png")), "image/png");
            }
        });
    }

    static void exams(final StandInServer s) {
        s.route("/exam/GetExaminationPaperInfo", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonArray out = new JsonArray();
                out.add(info(s, paper(s, req.param("examId")), id(s, req)));
                return out;
            }
        });
        // The user's open attempt goes on; else a new one starts while attempts remain.
        s.route("/exam/GetQuestionList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = id(s, req);
                JsonObject paper = paper(s, req.param("examId"));
                JsonObject attempt = null;
                for (JsonObject r : attempts(s, userId, paper, false)) {
                    attempt = r;
                }
                int done = attempts(s, userId, paper, true).size();
                int allowed = paper.get("ExamCount").getAsInt();
                if (attempt == null && allowed > 0 && done >= allowed) {
                    throw new StandInServer.Fail(200105, "You have no attempts left(" + done + "/" + allowed + ")");
                }
                if (attempt == null) {
                    attempt = new JsonObject();
                    attempt.addProperty("ExamResultId", s.table("examresults").size() + 1);
                    attempt.addProperty("UserId", userId);
                    attempt.add("ExamId", paper.get("ExamId"));
                    attempt.addProperty("ActivityId", req.param("activityId"));
                    attempt.addProperty("ActivityCoursewareId", req.param("activityCoursewareId"));
                    attempt.addProperty("State", 0);
                    attempt.addProperty("Started", System.currentTimeMillis());
                    attempt.add("Answers", new JsonObject());
                    s.table("examresults").add(attempt);
                }
                long id = attempt.get("ExamResultId").getAsLong();
                long left = paper.get("ExamTime").getAsInt() * 60L - (System.currentTimeMillis() - attempt.get("Started").getAsLong()) / 1000;
                JsonArray out = new JsonArray();
                for (JsonElement e : paper.getAsJsonArray("Questions")) {
                    JsonObject q = e.getAsJsonObject().deepCopy();
                    q.remove("Answer");
                    long detail = id * 1000 + q.get("questionId").getAsLong();
                    if (q.has("str")) {
                        q.addProperty("str", s.base() + "/" + q.get("str").getAsString());
                    }
                    q.addProperty("ResultDetailId", detail);
                    q.add("ResultAnswer", attempt.getAsJsonObject("Answers").get(String.valueOf(detail)));
                    q.addProperty("examTime", Math.max(left, 1));
                    q.add("minSubmitTime", paper.get("MinSubmitTime"));
                    q.addProperty("examResultID", id);
                    q.add("TestPaperID", paper.get("TestPaperID"));
                    out.add(q);
                }
                return out;
            }
        });
        // Saves one answer of the user's open attempt.
        s.route("/exam/BatchSubmitOnlineQuetsionData", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                long detail = Long.parseLong(req.param("resultDetailId"));
                JsonObject attempt = open(s, req, detail / 1000);
                attempt.getAsJsonObject("Answers").addProperty(String.valueOf(detail), req.param("resultAnswer"));
                return true;
            }
        });
        // Marks the attempt: a question scores when its answer holds exactly the right options.
        s.route("/exam/SubmitExaminationPaper", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject attempt = open(s, req, Long.parseLong(req.param("examResultId")));
                JsonObject paper = paper(s, attempt.get("ExamId").getAsString());
                double score = 0;
                for (JsonElement e : paper.getAsJsonArray("Questions")) {
                    JsonObject q = e.getAsJsonObject();
                    JsonElement given = attempt.getAsJsonObject("Answers").get(String.valueOf(attempt.get("ExamResultId").getAsLong() * 1000
                            + q.get("questionId").getAsLong()));
                    if (given != null && options(given.getAsString()).equals(options(q.get("Answer").getAsString()))) {
                        score += q.get("PaperQuestionScore").getAsDouble();
                    }
                }
                attempt.addProperty("State", req.intParam("examSubmitState", 3));
                attempt.addProperty("ResultTotalScore", score);
                attempt.addProperty("IsPassing", score >= paper.get("PassScore").getAsDouble());
                attempt.addProperty("CreateDatetime", ZoneRoutes.now());
                JsonObject result = info(s, paper, attempt.get("UserId").getAsString());
                result.addProperty("ResultTotalScore", score);
                JsonArray out = new JsonArray();
                out.add(result);
                return out;
            }
        });
        // The exams the user took, of the signed-in carrier's plans unless IsAllCarrier.
        s.route("/exam/myexamhistory", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = id(s, req);
                String carrier = s.carrier(req).get("Id").getAsString();
                JsonArray rows = new JsonArray();
                for (JsonElement e : s.table("exams")) {
                    JsonObject paper = e.getAsJsonObject();
                    List<JsonObject> done = attempts(s, userId, paper, true);
                    if (done.isEmpty()) {
                        continue;
                    }
                    JsonObject last = done.get(done.size() - 1);
                    JsonObject plan = planOf(s, last.get("ActivityId").getAsString());
                    if (!req.param("IsAllCarrier").equals("true") && !plan.get("CarrierId").getAsString().equals(carrier)) {
                        continue;
                    }
                    JsonObject info = info(s, paper, userId);
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"ExamId", "ExamInfoName", "ExamTotalScore", "PassScore", "ExamTime", "ExamCount",
                            "CompleteCount", "IsShowScore", "IsShowPass", "IsShowPassScore", "IsShowDetail"}) {
                        row.add(k, info.get(k));
                    }
                    row.add("ActivityId", last.get("ActivityId"));
                    row.add("ActivityCoursewareId", last.get("ActivityCoursewareId"));
                    row.add("PlanName", plan.get("Name"));
                    for (JsonElement a : plan.getAsJsonArray("Activitys")) {
                        if (a.getAsJsonObject().get("ActivityId").equals(last.get("ActivityId"))) {
                            row.add("ActivityName", a.getAsJsonObject().get("ActivityName"));
                        }
                    }
                    row.add("MaxScore", info.get("MaxResultTotalScore"));
                    row.addProperty("IsPassing", info.get("MaxResultTotalScore").getAsDouble() >= paper.get("PassScore").getAsDouble());
                    rows.add(row);
                }
                return s.page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
            }
        });
        // The user's submitted attempts of an exam, the latest first.
        s.route("/exam/GetExamResultList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject paper = paper(s, req.param("examId"));
                List<JsonObject> done = attempts(s, id(s, req), paper, true);
                JsonArray rows = new JsonArray();
                for (int i = done.size() - 1; i >= 0; i--) {
                    if (!done.get(i).get("ActivityId").getAsString().equals(req.param("activityId"))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("Ru", i + 1);
                    for (String k : new String[]{"ExamResultId", "ExamId", "CreateDatetime", "ResultTotalScore", "IsPassing"}) {
                        row.add(k, done.get(i).get(k));
                    }
                    row.add("TestPaperID", paper.get("TestPaperID"));
                    row.addProperty("ExamTotalScore", total(paper));
                    rows.add(row);
                }
                return s.page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
            }
        });
    }

    static String id(StandInServer s, StandInServer.Req req) {
        return s.user(req).get("Id").getAsString();
    }

    static JsonObject paper(StandInServer s, String examId) {
        return s.require("exams", "ExamId", examId, "No such exam.");
    }

    /** The paper's settings, with the user's finished attempts and best score. */
    static JsonObject info(StandInServer s, JsonObject paper, String userId) {
        JsonObject info = paper.deepCopy();
        info.remove("Questions");
        double max = 0;
        List<JsonObject> done = attempts(s, userId, paper, true);
        for (JsonObject r : done) {
            max = Math.max(max, r.get("ResultTotalScore").getAsDouble());
        }
        info.addProperty("CompleteCount", done.size());
        info.addProperty("MaxResultTotalScore", max);
        info.addProperty("ExamTotalScore", total(paper));
        return info;
    }

    static double total(JsonObject paper) {
        double total = 0;
        for (JsonElement e : paper.getAsJsonArray("Questions")) {
            total += e.getAsJsonObject().get("PaperQuestionScore").getAsDouble();
        }
        return total;
    }

    /** The user's attempts of the paper, in order: the submitted ones, or the open ones. */
    static List<JsonObject> attempts(StandInServer s, String userId, JsonObject paper, boolean submitted) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("examresults")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("UserId").getAsString().equals(userId) && r.get("ExamId").equals(paper.get("ExamId"))
                    && (r.get("State").getAsInt() != 0) == submitted) {
                out.add(r);
            }
        }
        return out;
    }

    /** The signed-in user's attempt, while it is open. */
    static JsonObject open(StandInServer s, StandInServer.Req req, long resultId) {
        JsonObject r = s.find("examresults", "ExamResultId", String.valueOf(resultId));
        if (r == null || !r.get("UserId").getAsString().equals(id(s, req))) {
            throw new StandInServer.Fail(404, "No such attempt.");
        }
        if (r.get("State").getAsInt() != 0) {
            throw new StandInServer.Fail(400, "This paper was submitted.");
        }
        return r;
    }

    /** An answer's options, in order: "C,A" and "A,C" hold the same. */
    static String options(String answer) {
        String[] values = answer.split(",");
        Arrays.sort(values);
        return Arrays.toString(values);
    }

    /** The plan that holds an activity. */
    static JsonObject planOf(StandInServer s, String activityId) {
        for (JsonElement e : s.table("plans")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("Activitys")) {
                if (a.getAsJsonObject().get("ActivityId").getAsString().equals(activityId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.Fail(404, "No such activity.");
    }

    static void surveys(final StandInServer s) {
        s.route("/surv/GetSurvData", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject surv = survey(s, req.param("infoId"));
                JsonObject info = new JsonObject();
                for (String k : new String[]{"InfoId", "InfoName", "InfoRemark", "StartDateTime", "EndDateTime"}) {
                    info.add(k, surv.get(k));
                }
                info.addProperty("CompleteCount", s.count("survresults", "InfoId", surv.get("InfoId").getAsString()));
                info.addProperty("EnrollCount", ZoneRoutes.enrolled(s, planOf(s, activityOf(s, req.param("coursewareId")))));
                info.addProperty("IsJoin", done(s, id(s, req), surv));
                info.addProperty("TestPaperCount", surv.getAsJsonArray("Catalogs").size() > 0 ? 1 : 0);
                info.addProperty("ValidState", state(surv.get("StartDateTime"), surv.get("EndDateTime")));
                JsonArray out = new JsonArray();
                out.add(info);
                return out;
            }
        });
        // The catalogues with the user's answer sheet: each question's DetailId and saved answers.
        s.route("/surv/GetSurvQuetsionData", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = id(s, req);
                JsonObject surv = survey(s, req.param("infoId"));
                JsonArray data = surv.getAsJsonArray("Catalogs").deepCopy();
                for (JsonElement p : data) {
                    for (JsonElement c : p.getAsJsonObject().getAsJsonArray("Data")) {
                        for (JsonElement e : c.getAsJsonObject().getAsJsonArray("questionData")) {
                            sheet(s, userId, surv, e.getAsJsonObject());
                        }
                    }
                }
                return data;
            }
        });
        s.route("/surv/BatchSubmitQuetsion", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject a = answer(s, req);
                for (String k : new String[]{"OptionId", "ResultAnswer", "ResultContent", "OtherAnswer"}) {
                    a.addProperty(k, req.param(Character.toLowerCase(k.charAt(0)) + k.substring(1)));
                }
                return true;
            }
        });
        s.route("/surv/BatchSubmitRelQuetsion", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject rel = new JsonObject();
                for (String k : new String[]{"RelResultAnswer", "RelResultContent", "RelOtherAnswer"}) {
                    rel.addProperty(k, req.param("r" + k.substring(1)));
                }
                answer(s, req).getAsJsonObject("Rel").add(req.param("relQuestionId"), rel);
                return true;
            }
        });
        s.route("/surv/SubmitSurv", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = id(s, req);
                JsonObject surv = survey(s, req.param("infoId"));
                if (done(s, userId, surv)) {
                    throw new StandInServer.Fail(400, "You have submitted this survey.");
                }
                JsonObject r = new JsonObject();
                r.addProperty("UserId", userId);
                r.add("InfoId", surv.get("InfoId"));
                r.addProperty("CoursewareId", req.param("courseWareId"));
                r.addProperty("SubmitDateTime", ZoneRoutes.now());
                s.table("survresults").add(r);
                return true;
            }
        });
        // The user's plans that hold surveys, with how many are left to answer.
        s.route("/PlanService/CountSurvAsPlan", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonArray rows = new JsonArray();
                for (JsonElement e : s.table("plans")) {
                    JsonObject plan = e.getAsJsonObject();
                    int open = 0;
                    int missed = 0;
                    int all = 0;
                    for (JsonObject surv : surveysOf(s, plan)) {
                        all++;
                        boolean left = !done(s, user.get("Id").getAsString(), surv);
                        open += left ? 1 : 0;
                        missed += left && state(surv.get("StartDateTime"), surv.get("EndDateTime")) == 3 ? 1 : 0;
                    }
                    if (all > 0 && ZoneRoutes.isEnrolled(s, user, plan)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("RN", rows.size() + 1);
                        row.add("PlanId", plan.get("Id"));
                        row.add("PlanName", plan.get("Name"));
                        row.addProperty("SurvCount", open);
                        row.addProperty("IsRed", missed > 0 ? 1 : 0);
                        rows.add(row);
                    }
                }
                return s.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            }
        });
        // The plan's activities, their courses and their surveys, each with its state for the user.
        s.route("/PlanService/GetSurvAsCoursewareInActivity", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = id(s, req);
                JsonArray out = new JsonArray();
                for (JsonElement a : ZoneRoutes.plan(s, req.param("PlanId")).getAsJsonArray("Activitys")) {
                    JsonObject act = a.getAsJsonObject();
                    JsonArray courses = new JsonArray();
                    for (JsonElement c : s.table("courses")) {
                        JsonObject course = c.getAsJsonObject();
                        JsonArray wares = new JsonArray();
                        for (JsonElement w : course.getAsJsonArray("WareList")) {
                            JsonObject surv = s.find("surveys", "ActivityCoursewareId", w.getAsJsonObject().get("WareId").getAsString());
                            if (surv == null || !course.get("ActivityId").equals(act.get("ActivityId"))) {
                                continue;
                            }
                            boolean finished = done(s, userId, surv);
                            JsonObject ware = new JsonObject();
                            ware.add("ActivityCoursewareId", w.getAsJsonObject().get("WareId"));
                            ware.add("ActivitycoursewareName", w.getAsJsonObject().get("WareName"));
                            ware.add("ActivityCoursewareStartTime", surv.get("StartDateTime"));
                            ware.add("ActivityCoursewareEndTime", surv.get("EndDateTime"));
                            ware.addProperty("SurvId", surv.get("InfoId").getAsString());
                            ware.addProperty("IsFinished", finished);
                            ware.addProperty("SurvStatus", finished ? 4 : state(surv.get("StartDateTime"), surv.get("EndDateTime")));
                            wares.add(ware);
                        }
                        if (wares.size() > 0) {
                            JsonObject row = new JsonObject();
                            row.add("ActivityCourseId", course.get("ActivityCourseId"));
                            row.add("ActivityCourseName", course.get("CourseName"));
                            row.add("ActivityCourseStartTime", course.get("StartTime"));
                            row.add("ActivityCourseEndTime", course.get("EndTime"));
                            row.addProperty("IsIntime", state(course.get("StartTime"), course.get("EndTime")));
                            row.add("CoursewareLst", wares);
                            courses.add(row);
                        }
                    }
                    if (courses.size() > 0) {
                        JsonObject row = new JsonObject();
                        row.add("ActivityId", act.get("ActivityId"));
                        row.add("ActivityName", act.get("ActivityName"));
                        row.add("ActivityStartTime", act.get("StartTime"));
                        row.add("ActivityEndTime", act.get("EndTime"));
                        row.addProperty("IsIntime", state(act.get("StartTime"), act.get("EndTime")));
                        row.add("CourseLst", courses);
                        out.add(row);
                    }
                }
                return out;
            }
        });
    }

    static JsonObject survey(StandInServer s, String infoId) {
        return s.require("surveys", "InfoId", infoId, "No such survey.");
    }

    /** 1 before the start, 2 while open, 3 after the end. */
    static int state(JsonElement start, JsonElement end) {
        String now = ZoneRoutes.now();
        return now.compareTo(start.getAsString()) < 0 ? 1 : now.compareTo(end.getAsString()) > 0 ? 3 : 2;
    }

    static boolean done(StandInServer s, String userId, JsonObject surv) {
        for (JsonElement e : s.table("survresults")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("UserId").getAsString().equals(userId) && r.get("InfoId").equals(surv.get("InfoId"))) {
                return true;
            }
        }
        return false;
    }

    /** The activity whose course tree holds the courseware. */
    static String activityOf(StandInServer s, String wareId) {
        for (JsonElement c : s.table("courses")) {
            for (JsonElement w : c.getAsJsonObject().getAsJsonArray("WareList")) {
                if (w.getAsJsonObject().get("WareId").getAsString().equals(wareId)) {
                    return c.getAsJsonObject().get("ActivityId").getAsString();
                }
            }
        }
        throw new StandInServer.Fail(404, "No such courseware.");
    }

    static List<JsonObject> surveysOf(StandInServer s, JsonObject plan) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("surveys")) {
            JsonObject surv = e.getAsJsonObject();
            if (planOf(s, activityOf(s, surv.get("ActivityCoursewareId").getAsString())) == plan) {
                out.add(surv);
            }
        }
        return out;
    }

    /**
     * Fills a question with the user's answer sheet: its DetailId (made on first sight) and saved
     * answers, and each option's related questions with theirs.
     */
    static void sheet(StandInServer s, String userId, JsonObject surv, JsonObject q) {
        JsonObject a = null;
        for (JsonElement e : s.table("survanswers")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("UserId").getAsString().equals(userId) && r.get("QuestionId").equals(q.get("QuestionId"))) {
                a = r;
            }
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("DetailId", s.table("survanswers").size() + 1);
            a.addProperty("UserId", userId);
            a.add("InfoId", surv.get("InfoId"));
            a.add("QuestionId", q.get("QuestionId"));
            a.add("Rel", new JsonObject());
            s.table("survanswers").add(a);
        }
        for (String k : new String[]{"DetailId", "OptionId", "ResultAnswer", "ResultContent", "OtherAnswer"}) {
            q.add(k, a.get(k));
        }
        for (JsonElement o : q.getAsJsonArray("questionOptionData")) {
            JsonObject option = o.getAsJsonObject();
            if (!option.has("relquestionData")) {
                option.add("relquestionData", new JsonArray());
            }
            for (JsonElement r : option.getAsJsonArray("relquestionData")) {
                JsonObject rel = r.getAsJsonObject();
                rel.add("DetailId", a.get("DetailId"));
                rel.add("OptionId", option.get("OptionId"));
                rel.add("QuestionId", q.get("QuestionId"));
                JsonObject saved = a.getAsJsonObject("Rel").getAsJsonObject(rel.get("RelQuestionId").getAsString());
                if (saved != null) {
                    for (String k : saved.keySet()) {
                        rel.add(k, saved.get(k));
                    }
                }
            }
        }
    }

    /** The signed-in user's answer sheet row, while the survey is not submitted. */
    static JsonObject answer(StandInServer s, StandInServer.Req req) {
        JsonObject a = s.find("survanswers", "DetailId", req.param("detailId"));
        if (a == null || !a.get("UserId").getAsString().equals(id(s, req))) {
            throw new StandInServer.Fail(404, "No such answer sheet.");
        }
        if (done(s, a.get("UserId").getAsString(), survey(s, a.get("InfoId").getAsString()))) {
            throw new StandInServer.Fail(400, "You have submitted this survey.");
        }
        return a;
    }
}
