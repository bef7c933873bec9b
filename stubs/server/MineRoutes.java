// Part of the backend stand-in: the message centre, the user's own profile, company members and their
// project permissions, owner transfer, and renaming the company, a project or a system (/msg, /member, ...).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(BackendServer s) {
        s.route("msg/get-message-list", true, (p, me) -> {
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : s.list("messages")) {
                JSONObject m = (JSONObject) o;
                if (m.getString("user_id").equals(me.getString("user_id")) && m.getString("status").equals(p.get("status"))
                        && (p.get("msg_type") == null || p.get("msg_type").equals(m.getString("msg_type")))) {
                    mine.add(m);
                }
            }
            mine.sort((a, b) -> Long.compare(BackendServer.time(b.get("create_time")), BackendServer.time(a.get("create_time"))));
            int size = Math.max(1, number(p.get("page_size"), 20)), from = number(p.get("page"), 0) * size;
            JSONArray list = new JSONArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JSONObject m : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
                JSONObject row = (JSONObject) m.clone();
                row.put("create_time", format.format(new Date(BackendServer.time(m.get("create_time")) * 1000)));
                row.put("status", m.getIntValue("status"));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("total", String.valueOf(mine.size()));
            data.put("list", list);
            return BackendServer.ok(data);
        });
        s.route("msg/set-message-read", true, (p, me) -> {
            String id = p.get("msg_id");
            for (JSONObject m : messages(s, me, id == null || id.isEmpty() ? null : Arrays.asList(id), "0")) {
                m.put("status", "1");
            }
            return BackendServer.ok();
        });
        s.route("msg/del-message", true, (p, me) -> {
            String ids = p.get("msg_ids");
            s.list("messages").removeAll(messages(s, me, ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(",")), "1"));
            return BackendServer.ok();
        });
        s.route("user/set-user-basic-info", true, (p, me) -> {
            if (p.containsKey("name")) {
                if (p.get("name").trim().isEmpty()) {
                    throw new BackendServer.Fail(1009, "请输入姓名");
                }
                me.put("name", p.get("name").trim());
            }
            if (p.containsKey("sex")) {
                if (!Arrays.asList("0", "1").contains(p.get("sex"))) {
                    throw new BackendServer.Fail(1009, "性别不正确");
                }
                me.put("sex", p.get("sex"));
            }
            return BackendServer.ok();
        });

        s.route("member/get-member-stat", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            int unactivated = 0;
            for (JSONObject m : members(c)) {
                unactivated += AccountRoutes.account(s, m.getString("mobile")) == null ? 1 : 0;
            }
            JSONObject data = new JSONObject();
            data.put("unactivated", String.valueOf(unactivated));
            return BackendServer.ok(data);
        });
        s.route("member/get-member-list", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            List<JSONObject> all = members(c);
            int from = 0;
            for (int i = 0; p.get("cursor") != null && i < all.size(); i++) {
                if (p.get("cursor").equals(row(s, all.get(i)).getString("account_id"))) {
                    from = i + 1;
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject m : all.subList(from, Math.min(all.size(), from + number(p.get("page_size"), 20)))) {
                list.add(row(s, m));
            }
            JSONObject data = new JSONObject();
            data.put("total", all.size());
            data.put("list", list);
            return BackendServer.ok(data);
        });
        s.route("member/get-member-info", true, (p, me) -> {
            return BackendServer.ok(row(s, target(s, company(s, p, me), p)));
        });
        s.route("member/save-member", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            manager(c, me);
            if (p.get("account_id") == null) {
                return addMember(s, c, p);
            }
            JSONObject m = target(s, c, p);
            boolean self = m.getString("mobile").equals(me.getString("mobile"));
            if ("0".equals(m.getString("role")) && (p.containsKey("role") || !self)) {
                throw new BackendServer.Fail(1012, "不支持编辑超级管理员信息");
            }
            if (p.containsKey("name")) {
                if (p.get("name").trim().isEmpty()) {
                    throw new BackendServer.Fail(1009, "请输入成员姓名");
                }
                m.put("name", p.get("name").trim());
            }
            if (p.containsKey("role")) {
                if (!Arrays.asList("1", "2").contains(p.get("role"))) {
                    throw new BackendServer.Fail(1009, "角色不正确");
                }
                m.put("role", p.get("role"));
            }
            return BackendServer.ok();
        });
        s.route("member/del-member", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            manager(c, me);
            JSONObject m = target(s, c, p);
            if ("0".equals(m.getString("role"))) {
                throw new BackendServer.Fail(1012, "不支持编辑超级管理员信息");
            }
            m.put("removed", true);
            return BackendServer.ok();
        });
        s.route("member/invite-member", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            manager(c, me);
            JSONObject m = target(s, c, p);
            if (AccountRoutes.account(s, m.getString("mobile")) != null) {
                throw new BackendServer.Fail(1013, "该成员已激活");
            }
            m.put("invited", m.getIntValue("invited") + 1);
            // The invitation is only printed to standard output and no text message is sent; the
            // raised invited count is its only trace in the store.
            System.out.println("[sms] " + m.getString("mobile") + " invited to " + c.getString("company_name"));
            return BackendServer.ok();
        });
        s.route("member/get-member-permission", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            JSONObject m = target(s, c, p);
            JSONArray data = new JSONArray();
            for (JSONObject project : projects(s, c)) {
                JSONObject row = new JSONObject();
                row.put("project_id", project.getString("project_id"));
                row.put("project_name", project.getString("project_name"));
                row.put("perm_type", perm(m, project.getString("project_id")));
                data.add(row);
            }
            return BackendServer.ok(data);
        });
        s.route("member/save-member-permission", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            manager(c, me);
            JSONObject m = target(s, c, p);
            if (!"2".equals(m.getString("role"))) {
                throw new BackendServer.Fail(1014, "只可修改成员的项目权限");
            }
            JSONObject perms = m.getJSONObject("perms") == null ? new JSONObject() : m.getJSONObject("perms");
            for (Object o : JSON.parseArray(p.get("projects"))) {
                JSONObject change = (JSONObject) o;
                String id = change.getString("project_id");
                if (projects(s, c).stream().noneMatch(x -> id.equals(x.getString("project_id")))
                        || !Arrays.asList("1", "2", "3").contains(change.getString("perm_type"))) {
                    throw new BackendServer.Fail(1009, "项目权限不正确");
                }
                perms.put(id, change.getIntValue("perm_type"));
            }
            m.put("perms", perms);
            return BackendServer.ok();
        });
        s.route("member/get-member-list-for-transfer", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            owner(c, me);
            JSONArray data = new JSONArray();
            for (JSONObject m : members(c)) {
                if (!m.getString("mobile").equals(me.getString("mobile")) && AccountRoutes.account(s, m.getString("mobile")) != null) {
                    data.add(row(s, m));
                }
            }
            int size = Math.max(1, number(p.get("page_size"), 20)), from = number(p.get("page"), 0) * size;
            return BackendServer.ok(new JSONArray(data.subList(Math.min(from, data.size()), Math.min(from + size, data.size()))));
        });
        s.route("member/transfer-owner", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            JSONObject old = owner(c, me);
            JSONObject m = target(s, c, p);
            if (m == old || AccountRoutes.account(s, m.getString("mobile")) == null) {
                throw new BackendServer.Fail(1015, "请选择已激活的其他成员");
            }
            m.put("role", "0");
            old.put("role", "1");
            return BackendServer.ok();
        });

        s.route("company/set-company-info", true, (p, me) -> {
            JSONObject c = company(s, p, me);
            manager(c, me);
            c.put("company_name", name(p.get("company_name"), "企业"));
            return BackendServer.ok();
        });
        s.route("project/set-project-basicinfo", true, (p, me) -> {
            JSONObject project = project(s, company(s, p, me), me, p.get("project_id"));
            project.put("project_name", name(p.get("project_name"), "项目"));
            return BackendServer.ok();
        });
        s.route("system/set-system-basicinfo", true, (p, me) -> {
            JSONObject system = BackendServer.find(s.list("systems"), "system_id", p.get("system_id"));
            if (system == null) {
                throw new BackendServer.Fail(10013, "系统不存在");
            }
            project(s, company(s, p, me), me, system.getString("project_id"));
            system.put("system_name", name(p.get("system_name"), "系统"));
            return BackendServer.ok();
        });
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The caller's messages with the given status: those named by ids, or all of them for null. */
    private static List<JSONObject> messages(BackendServer s, JSONObject me, List<String> ids, String status) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("messages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("user_id").equals(me.getString("user_id")) && status.equals(m.getString("status"))
                    && (ids == null || ids.contains(m.getString("msg_id")))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The company in company_id, when the caller belongs to it. */
    private static JSONObject company(BackendServer s, java.util.Map<String, String> p, JSONObject me) throws BackendServer.Fail {
        JSONObject c = BackendServer.find(s.list("companies"), "company_id", p.get("company_id"));
        if (c == null || BackendServer.member(c, me.getString("mobile")) == null) {
            throw new BackendServer.Fail(1006, "公司不存在");
        }
        return c;
    }

    /** The caller's own entry, when the caller is the company's owner or an admin. */
    private static JSONObject manager(JSONObject c, JSONObject me) throws BackendServer.Fail {
        JSONObject m = BackendServer.member(c, me.getString("mobile"));
        if (!"0".equals(m.getString("role")) && !"1".equals(m.getString("role"))) {
            throw new BackendServer.Fail(1011, "您没有权限管理成员");
        }
        return m;
    }

    private static JSONObject owner(JSONObject c, JSONObject me) throws BackendServer.Fail {
        JSONObject m = BackendServer.member(c, me.getString("mobile"));
        if (!"0".equals(m.getString("role"))) {
            throw new BackendServer.Fail(1011, "只有超级管理员可以移交");
        }
        return m;
    }

    private static List<JSONObject> members(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.getJSONArray("members")) {
            if (!((JSONObject) o).getBooleanValue("removed")) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The member named by account_id. */
    private static JSONObject target(BackendServer s, JSONObject c, java.util.Map<String, String> p) throws BackendServer.Fail {
        for (JSONObject m : members(c)) {
            if (row(s, m).getString("account_id").equals(p.get("account_id"))) {
                return m;
            }
        }
        throw new BackendServer.Fail(1016, "成员不存在");
    }

    /**
     * A member as the app's Member bean reads it. A registered member's account_id is its user_id (as in the
     * company info); one whose phone has no account yet (in_use 0) keeps the account_id given when it was added.
     */
    private static JSONObject row(BackendServer s, JSONObject m) {
        JSONObject account = AccountRoutes.account(s, m.getString("mobile"));
        JSONObject row = new JSONObject();
        row.put("account_id", account != null ? account.getString("user_id") : m.getString("account_id"));
        row.put("user_id", account != null ? account.getString("user_id") : "");
        row.put("name", m.getString("name") != null ? m.getString("name") : account != null ? account.getString("name") : "");
        row.put("mobile", m.getString("mobile"));
        row.put("role", m.getString("role"));
        row.put("in_use", account != null ? "1" : "0");
        row.put("avatar", m.getString("avatar"));
        return row;
    }

    private static JSONObject addMember(BackendServer s, JSONObject c, java.util.Map<String, String> p) throws BackendServer.Fail {
        String mobile = p.get("mobile"), name = p.get("name");
        if (mobile == null || !mobile.matches("[1][3456789]\\d{9}")) {
            throw new BackendServer.Fail(1009, "手机号格式不正确");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.Fail(1009, "请输入成员姓名");
        }
        if (!Arrays.asList("1", "2").contains(p.get("role"))) {
            throw new BackendServer.Fail(1009, "角色不正确");
        }
        JSONObject m = BackendServer.member(c, mobile);
        if (m != null && !m.getBooleanValue("removed")) {
            throw new BackendServer.Fail(1010, "该手机号已是企业成员");
        }
        if (m == null) {
            m = new JSONObject();
            m.put("mobile", mobile);
            m.put("account_id", "m" + mobile);
            c.getJSONArray("members").add(m);
        }
        m.remove("removed");
        m.put("name", name.trim());
        m.put("role", p.get("role"));
        return BackendServer.ok();
    }

    private static List<JSONObject> projects(BackendServer s, JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("projects")) {
            if (c.getString("company_id").equals(((JSONObject) o).getString("company_id"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /**
     * perm_type of a member on a project, the one rule for listing and serving it: its {@code perms} entry,
     * 1 manage, 2 view, 3 none (neither listed nor served); else owners and admins manage, and members view the
     * projects of their {@code projects} list (all when they have none).
     */
    static String perm(JSONObject m, String projectId) {
        JSONObject perms = m.getJSONObject("perms");
        if (perms != null && perms.containsKey(projectId)) {
            return perms.getString(projectId);
        }
        JSONArray open = m.getJSONArray("projects");
        return !"2".equals(m.getString("role")) ? "1" : open == null || open.contains(projectId) ? "2" : "3";
    }

    /** A project of the company that the caller may manage (owner, admin, or a member with perm_type 1). */
    private static JSONObject project(BackendServer s, JSONObject c, JSONObject me, String projectId) throws BackendServer.Fail {
        JSONObject project = BackendServer.find(s.list("projects"), "project_id", projectId);
        if (project == null || !c.getString("company_id").equals(project.getString("company_id"))) {
            throw new BackendServer.Fail(10012, "项目不存在");
        }
        if (!"1".equals(perm(BackendServer.member(c, me.getString("mobile")), projectId))) {
            throw new BackendServer.Fail(1011, "您没有权限修改");
        }
        return project;
    }

    /** A new name, 2 to 30 characters after trimming. */
    private static String name(String value, String what) throws BackendServer.Fail {
        String name = value == null ? "" : value.trim();
        if (name.isEmpty()) {
            throw new BackendServer.Fail(1009, "请输入" + what + "名称");
        }
        if (name.length() < 2 || name.length() > 30) {
            throw new BackendServer.Fail(1009, what + "名称2-30位");
        }
        return name;
    }
}
