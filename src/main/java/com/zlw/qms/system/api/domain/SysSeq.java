/*
 * Entity for one sequence record: a prefix, a length, a current date, a next number and a date
 * rule. Each field carries an Excel column header and is exposed by direct getters and setters.
 */
package com.zlw.qms.system.api.domain;

import com.zlw.qms.common.core.annotation.Excel;
import com.zlw.qms.common.core.web.domain.BaseEntity;

import java.util.Date;

public class SysSeq extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /** 序号 */
    @Excel(name = "序号")
    private Long id;

    /** 序列说明 */
    @Excel(name = "序列说明")
    private String seqName;

    @Excel(name = "前缀")
    private String prefix;

    /**
     * Primitive int, so an unset value reads as 0 rather than null, unlike the boxed id.
     */
    @Excel(name = "流水长度")
    private int len;

    /**
     * The Date is stored and returned as the same mutable reference.
     */
    @Excel(name = "当前日期")
    private Date currDate;

    /**
     * Also a primitive int defaulting to 0; nothing here bounds or increments it.
     */
    @Excel(name = "下一序号")
    private int nextSeq;

    @Excel(name = "年月日规则")
    private String ymdRule;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeqName() {
        return seqName;
    }

    public void setSeqName(String seqName) {
        this.seqName = seqName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public Date getCurrDate() {
        return currDate;
    }

    public void setCurrDate(Date currDate) {
        this.currDate = currDate;
    }

    public String getYmdRule() {
        return ymdRule;
    }

    public void setYmdRule(String ymdRule) {
        this.ymdRule = ymdRule;
    }

    public int getNextSeq() {
        return nextSeq;
    }

    public void setNextSeq(int nextSeq) {
        this.nextSeq = nextSeq;
    }
}
