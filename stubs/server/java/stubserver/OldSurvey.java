// Stand-in for the portal server's endpoints of the old version's survey screens (网上调查) and phone book
// (电话号码簿), computed from the request and the "oldsurvey" section of data.json; submitted answers are
// counted in memory on top of the counts in the data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class OldSurvey {

    private final Portal portal;
    private final JsonObject data;
    /** "survey/question/option" -> answers submitted since start. */
    private final Map<String, Integer> submitted = new HashMap<>();

    OldSurvey(Portal portal, JsonObject data) {
        this.portal = portal;
        this.data = data;
    }

    /** The answer of one endpoint of this area, or null when the name is not one of its own. */
    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "survey_detail.do": return detail(p.get("surveyid"));
            case "survey_submit.do": return submit(p.get("surveyid"), p.get("answers"));
            case "survey_result.do": return results(p.get("surveyid"));
            case "phonebook_grid.do": return phoneBook("categories", 0);
            case "phonebook_list.do": return phoneBook("units", 1);
            case "phonebook_detail.do": return phoneBook("numbers", 2);
            default: return null;
        }
    }

    private JsonObject survey(String id) {
        for (JsonElement e : data.getAsJsonArray("surveys")) {
            if (Portal.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The survey as a form page whose getinputvalues() hands "question=option&..." to the app's "method". */
    private JsonObject detail(String id) {
        JsonObject survey = survey(id);
        if (survey == null) {
            return Portal.error("该调查不存在");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><script>\n")
                .append("function getinputvalues(){var qs=document.getElementsByClassName('q'),out=[];\n")
                .append("for(var i=0;i<qs.length;i++){var c=qs[i].querySelector('input:checked');\n")
                .append("if(!c){alert('请回答第'+(i+1)+'题');return;}out.push(qs[i].id.substring(1)+'='+c.value);}\n")
                .append("window.method.submit(out.join('&'));}\n</script></head><body>")
                .append("<h3>").append(esc(Portal.str(survey, "title"))).append("</h3><p>")
                .append(esc(Portal.str(survey, "intro"))).append("</p>");
        int n = 0;
        for (JsonElement q : survey.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            String qid = Portal.str(question, "id");
            html.append("<div class=\"q\" id=\"q").append(qid).append("\"><p>").append(++n).append(". ")
                    .append(esc(Portal.str(question, "title"))).append("</p>");
            for (JsonElement o : question.getAsJsonArray("options")) {
                html.append("<label><input type=\"radio\" name=\"q").append(qid).append("\" value=\"")
                        .append(Portal.str(o.getAsJsonObject(), "id")).append("\">")
                        .append(esc(Portal.str(o.getAsJsonObject(), "text"))).append("</label><br>");
            }
            html.append("</div>");
        }
        JsonObject o = Portal.result(true, "");
        o.addProperty("htmlcontent", html.append("</body></html>").toString());
        return o;
    }

    private JsonObject submit(String id, String answers) {
        JsonObject survey = survey(id);
        if (survey == null) {
            return Portal.error("该调查不存在");
        }
        Map<String, String> given = new HashMap<>();
        for (String pair : (answers == null ? "" : answers).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                given.put(kv[0], kv[1]);
            }
        }
        Map<String, Integer> counted = new HashMap<>();
        int n = 0;
        for (JsonElement q : survey.getAsJsonArray("questions")) {
            n++;
            JsonObject question = q.getAsJsonObject();
            String option = given.get(Portal.str(question, "id"));
            boolean known = false;
            for (JsonElement o : question.getAsJsonArray("options")) {
                known |= Portal.str(o.getAsJsonObject(), "id").equals(option);
            }
            if (!known) {
                return Portal.result(false, "请回答第" + n + "题");
            }
            counted.put(id + "/" + Portal.str(question, "id") + "/" + option, 1);
        }
        counted.forEach((key, one) -> submitted.merge(key, one, Integer::sum));
        return Portal.result(true, "提交成功，感谢您的参与");
    }

    private JsonObject results(String id) {
        JsonObject survey = survey(id);
        if (survey == null) {
            return Portal.error("该调查不存在");
        }
        JsonArray questions = new JsonArray();
        for (JsonElement q : survey.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            JsonArray options = new JsonArray();
            int total = 0;
            for (JsonElement e : question.getAsJsonArray("options")) {
                JsonObject option = e.getAsJsonObject();
                int count = option.get("count").getAsInt() + submitted.getOrDefault(
                        id + "/" + Portal.str(question, "id") + "/" + Portal.str(option, "id"), 0);
                total += count;
                JsonObject out = new JsonObject();
                out.addProperty("text", Portal.str(option, "text"));
                out.addProperty("count", count);
                options.add(out);
            }
            JsonObject out = new JsonObject();
            out.addProperty("title", Portal.str(question, "title"));
            out.addProperty("total", total);
            out.add("options", options);
            questions.add(out);
        }
        JsonObject o = Portal.result(true, "");
        o.add("questions", questions);
        return o;
    }

    /** level 0: the categories with their unit counts; 1: the units; 2: the departments' numbers. */
    private JsonObject phoneBook(String key, int level) {
        JsonArray out = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("phonebook")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray units = category.getAsJsonArray("units");
            if (level == 0) {
                out.add(entry(Portal.str(category, "category"), null, null));
                out.get(out.size() - 1).getAsJsonObject().addProperty("count", units.size());
                continue;
            }
            for (JsonElement u : units) {
                JsonObject unit = u.getAsJsonObject();
                if (level == 1) {
                    out.add(entry(Portal.str(unit, "name"), Portal.str(unit, "phone"), Portal.str(category, "category")));
                    continue;
                }
                for (JsonElement d : unit.getAsJsonArray("depts")) {
                    out.add(entry(Portal.str(d.getAsJsonObject(), "name"), Portal.str(d.getAsJsonObject(), "phone"),
                            Portal.str(unit, "name")));
                }
            }
        }
        JsonObject o = Portal.result(true, "");
        o.add(key, out);
        return o;
    }

    private static JsonObject entry(String name, String phone, String group) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        if (phone != null) {
            o.addProperty("phone", phone);
            o.addProperty("group", group);
        }
        return o;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
