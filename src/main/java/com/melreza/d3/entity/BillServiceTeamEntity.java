/*
 * Extends BaseResponse with a list of service teams, each a nested ServiceTeamsBean pairing an
 * integer id with a name. The list is null until setService_teams runs, and getService_teams
 * returns the same list reference that was set.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

public class BillServiceTeamEntity extends BaseResponse {


    private List<ServiceTeamsBean> service_teams;

    public List<ServiceTeamsBean> getService_teams() {
        return service_teams;
    }

    public void setService_teams(List<ServiceTeamsBean> service_teams) {
        this.service_teams = service_teams;
    }

    public static class ServiceTeamsBean {
        private int service_team_id;
        private String service_team_name;

        public int getService_team_id() {
            return service_team_id;
        }

        public void setService_team_id(int service_team_id) {
            this.service_team_id = service_team_id;
        }

        public String getService_team_name() {
            return service_team_name;
        }

        public void setService_team_name(String service_team_name) {
            this.service_team_name = service_team_name;
        }
    }
}
