/*
 * Groups three sections, an association message, team sales and team profit, in private fields
 * with getters and setters; each is null unless set.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 月度作战数据
 */
public class MonthCombatGainsBo {

    private AssociationMessageBo messageBo;
    /**
     * TeamSaleBo and TeamProfit are the same payload types that TeamSaleBoNew and TeamProfitBo
     * carry as data.
     */
    private TeamSaleBo teamSaleBo;
    private TeamProfit teamProfit;

    public AssociationMessageBo getMessageBo() {
        return messageBo;
    }

    public void setMessageBo(AssociationMessageBo messageBo) {
        this.messageBo = messageBo;
    }

    public TeamSaleBo getTeamSaleBo() {
        return teamSaleBo;
    }

    public void setTeamSaleBo(TeamSaleBo teamSaleBo) {
        this.teamSaleBo = teamSaleBo;
    }

    public TeamProfit getTeamProfit() {
        return teamProfit;
    }

    public void setTeamProfit(TeamProfit teamProfit) {
        this.teamProfit = teamProfit;
    }
}
