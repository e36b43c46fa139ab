package com.renriza.nucleusapp.Model;

/**
 * All twenty fields start null until assigned. Percentages and
 * values are held as text.
 */
public class CCSummary {

    public String position;
    public String percentageText2;
    public String percentageText1;
    public String percentageText3;
    public String subtitleVal2;
    public String subtitleVal1;
    public String subtitleVal4;
    public String subtitleVal3;
    public String percentage2;
    public String performanceName;
    public String percentage3;
    public String TitleMain;
    public String subtitleVal5;
    public String subtitleTotalPending;
    public String subTitle5;
    public String subTitle4;
    public String subTitle1;
    public String subTitleTotal;
    public String subTitle3;
    public String subTitle2;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPercentageText2() {
        return percentageText2;
    }

    public void setPercentageText2(String percentageText2) {
        this.percentageText2 = percentageText2;
    }

    public String getPercentageText1() {
        return percentageText1;
    }

    public void setPercentageText1(String percentageText1) {
        this.percentageText1 = percentageText1;
    }

    public String getPercentageText3() {
        return percentageText3;
    }

    public void setPercentageText3(String percentageText3) {
        this.percentageText3 = percentageText3;
    }

    public String getSubtitleVal2() {
        return subtitleVal2;
    }

    public void setSubtitleVal2(String subtitleVal2) {
        this.subtitleVal2 = subtitleVal2;
    }

    public String getSubtitleVal1() {
        return subtitleVal1;
    }

    public void setSubtitleVal1(String subtitleVal1) {
        this.subtitleVal1 = subtitleVal1;
    }

    public String getSubtitleVal4() {
        return subtitleVal4;
    }

    public void setSubtitleVal4(String subtitleVal4) {
        this.subtitleVal4 = subtitleVal4;
    }

    public String getSubtitleVal3() {
        return subtitleVal3;
    }

    public void setSubtitleVal3(String subtitleVal3) {
        this.subtitleVal3 = subtitleVal3;
    }

    public String getPercentage2() {
        return percentage2;
    }

    public void setPercentage2(String percentage2) {
        this.percentage2 = percentage2;
    }

    public String getPerformanceName() {
        return performanceName;
    }

    public void setPerformanceName(String performanceName) {
        this.performanceName = performanceName;
    }

    public String getPercentage3() {
        return percentage3;
    }

    public void setPercentage3(String percentage3) {
        this.percentage3 = percentage3;
    }

    public String getTitleMain() {
        return TitleMain;
    }

    public void setTitleMain(String TitleMain) {
        this.TitleMain = TitleMain;
    }

    public String getSubtitleVal5() {
        return subtitleVal5;
    }

    public void setSubtitleVal5(String subtitleVal5) {
        this.subtitleVal5 = subtitleVal5;
    }

    public String getSubtitleTotalPending() {
        return subtitleTotalPending;
    }

    public void setSubtitleTotalPending(String subtitleTotalPending) {
        this.subtitleTotalPending = subtitleTotalPending;
    }

    public String getSubTitle5() {
        return subTitle5;
    }

    public void setSubTitle5(String subTitle5) {
        this.subTitle5 = subTitle5;
    }

    public String getSubTitle4() {
        return subTitle4;
    }

    public void setSubTitle4(String subTitle4) {
        this.subTitle4 = subTitle4;
    }

    public String getSubTitle1() {
        return subTitle1;
    }

    public void setSubTitle1(String subTitle1) {
        this.subTitle1 = subTitle1;
    }

    public String getSubTitleTotal() {
        return subTitleTotal;
    }

    public void setSubTitleTotal(String subTitleTotal) {
        this.subTitleTotal = subTitleTotal;
    }

    public String getSubTitle3() {
        return subTitle3;
    }

    public void setSubTitle3(String subTitle3) {
        this.subTitle3 = subTitle3;
    }

    public String getSubTitle2() {
        return subTitle2;
    }

    public void setSubTitle2(String subTitle2) {
        this.subTitle2 = subTitle2;
    }

    /**
     * Lists every field; one not yet assigned prints as null. Keep it in step with the field list.
     */
    @Override
    public String toString() {
        return "ClassPojo [position = " + position + ", percentageText2 = " + percentageText2 + ", percentageText1 = " + percentageText1 + ", percentageText3 = " + percentageText3 + ", subtitleVal2 = " + subtitleVal2 + ", subtitleVal1 = " + subtitleVal1 + ", subtitleVal4 = " + subtitleVal4 + ", subtitleVal3 = " + subtitleVal3 + ", percentage2 = " + percentage2 + ", performanceName = " + performanceName + ", percentage3 = " + percentage3 + ", TitleMain = " + TitleMain + ", subtitleVal5 = " + subtitleVal5 + ", subtitleTotalPending = " + subtitleTotalPending + ", subTitle5 = " + subTitle5 + ", subTitle4 = " + subTitle4 + ", subTitle1 = " + subTitle1 + ", subTitleTotal = " + subTitleTotal + ", subTitle3 = " + subTitle3 + ", subTitle2 = " + subTitle2 + "]";
    }
}
