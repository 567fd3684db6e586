/*
 * Records one practice session's status, answer counts, times and accuracy. finish and redo total
 * the session's Practice rows, which PracticeDao.getPracticesWithQuestions loads, write the totals
 * into this object and store it with ReportDao.save. status starts at REPORT_NORMAL, and both
 * methods act only in that state. Each one moves the report to REPORT_FINISH or REPORT_REDO, so a
 * second call on the same report changes and saves nothing but still returns true.
 */
package com.brabelio.lib.bean;

import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.util.LogUtil;

import java.util.List;

public class Report extends BaseBean
{
	private int id;
	private int questionCatID;
	private int status = REPORT_NORMAL;
	private int practiceType;
	private float accuracy;
	private int totalTime;
	private int studyTime;
	private int execiseTime;
	private int undoCount;
	private int studyTimer;
	private int errorCount;
	private int rightCount;
	private int delFlag;
	private int sync;
	/**
	 * Set to the construction time in whole seconds since the epoch, the same unit finish and redo
	 * use when they fill studyEndTime.
	 */
	private int studyStartTime = (int) (System.currentTimeMillis() / 1000);
	private int studyEndTime;
	private int lastActive;
	
	public int getLastActive() {
		return lastActive;
	}
	public void setLastActive(int lastActive) {
		this.lastActive = lastActive;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public float getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}
	public int getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}
	public int getStudyTime() {
		return studyTime;
	}
	public void setStudyTime(int studyTime) {
		this.studyTime = studyTime;
	}
	public int getExeciseTime() {
		return execiseTime;
	}
	public void setExeciseTime(int execiseTime) {
		this.execiseTime = execiseTime;
	}
	public int getPracticeType() {
		return practiceType;
	}
	public void setPracticeType(int practiceType) {
		this.practiceType = practiceType;
	}
	public int getStudyTimer() {
		return studyTimer;
	}
	public void setStudyTimer(int studyTimer) {
		this.studyTimer = studyTimer;
	}
	public int getUndoCount() {
		return undoCount;
	}
	public void setUndoCount(int undoCount) {
		this.undoCount = undoCount;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getStudyStartTime() {
		return studyStartTime;
	}
	public void setStudyStartTime(int studyStartTime) {
		this.studyStartTime = studyStartTime;
	}
	public int getStudyEndTime() {
		return studyEndTime;
	}
	public void setStudyEndTime(int studyEndTime) {
		this.studyEndTime = studyEndTime;
	}
	public int getQuestionCatID() {
		return questionCatID;
	}
	public void setQuestionCatID(int questionCatID) {
		this.questionCatID = questionCatID;
	}
	/**
	 * Only REPORT_NORMAL lets finish or redo recompute and save; the other two values are end
	 * states that both methods leave untouched.
	 */
	public static final int REPORT_NORMAL = 1; //正常没有结束的报告
	public static final int REPORT_FINISH = 2; //已经结束的报告
	public static final int REPORT_REDO = 3;   //错题重做的报告
	public int getRightCount() {
		return rightCount;
	}
	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}
	public int getErrorCount() {
		return errorCount;
	}
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}
	public int getDelFlag() {
		return delFlag;
	}
	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}
	public int getSync() {
		return sync;
	}
	public void setSync(int sync) {
		this.sync = sync;
	}
	/**
	 * 结束该报告，然后存储
	 */
	public boolean finish()
	{
		// The guard makes finish act at most once, and never on a report already closed by redo.
		if(this.status == REPORT_NORMAL)
		{
			// Fetches the practices that belong to this report's id, category and practice type,
			// so all three fields must be set before finishing.
			List<Practice> practices = PracticeDao.getPracticesWithQuestions(id, questionCatID, practiceType);
			int rightCount = 0;
			int errorCount = 0;
			int undoCount = 0;
			int totalTime = 0;
			int execiseTime = 0;
			int studyTime = 0;
			
			
			for(int i = 0 ; i < practices.size() ; i ++)
			{
				Practice p = practices.get(i);
				// Any result other than RIGHT or WRONG counts as undone, so every practice lands
				// in exactly one of the three counts.
				if(p.getRight() == Practice.RIGHT)
					rightCount ++;
				else if(p.getRight() == Practice.WRONG)
					errorCount ++;
				else
					undoCount ++;
				LogUtil.error("消耗时间："+p.getResidence_time());
				// Study time is residence time minus answer time, per practice. Residence 30 and
				// spend 12 add 30 to total, 12 to exercise and 18 to study.
				totalTime += p.getResidence_time();
				execiseTime += p.getSpend_time();
				studyTime += (p.getResidence_time() - p.getSpend_time());
			}
			this.setRightCount(rightCount);
			this.setErrorCount(errorCount);
			this.setUndoCount(undoCount);
			this.setExeciseTime(execiseTime);
			this.setStudyTime(studyTime);
			this.setTotalTime(totalTime);
			this.setStudyEndTime((int) (System.currentTimeMillis() / 1000));
			// Status changes before the save, so the stored row already shows the finished state.
			this.setStatus(REPORT_FINISH);
			// With no practices the division is skipped, which avoids dividing by zero and leaves
			// accuracy at its old value, 0 on a new object. With 3 right, 1 wrong and 1 undone,
			// accuracy is 3/5 = 0.6.
			if(rightCount + errorCount + undoCount >  0)
				this.setAccuracy((float)rightCount / (rightCount + errorCount + undoCount));
			ReportDao.save(this);
		}
		// true is returned whether or not the report was recomputed, so callers cannot tell a
		// no-op from a save.
		return true;
	}
	
	
	/**
	 * 错题重做之后
	 * 
	 * @return
	 */
	public boolean redo()
	{
		// Same totals as finish, but the report ends as REPORT_REDO. Because both methods need
		// REPORT_NORMAL, a finished report cannot be redone here, and a redone one cannot be
		// finished.
		if(this.status == REPORT_NORMAL)
		{
			List<Practice> practices = PracticeDao.getPracticesWithQuestions(id, questionCatID, practiceType);
			int rightCount = 0;
			int errorCount = 0;
			int undoCount = 0;
			int totalTime = 0;
			int execiseTime = 0;
			int studyTime = 0;
			
			
			for(int i = 0 ; i < practices.size() ; i ++)
			{
				Practice p = practices.get(i);
				if(p.getRight() == Practice.RIGHT)
					rightCount ++;
				else if(p.getRight() == Practice.WRONG)
					errorCount ++;
				else
					undoCount ++;
				LogUtil.error("消耗时间："+p.getResidence_time());
				totalTime += p.getResidence_time();
				execiseTime += p.getSpend_time();
				studyTime += (p.getResidence_time() - p.getSpend_time());
			}
			this.setRightCount(rightCount);
			this.setErrorCount(errorCount);
			this.setUndoCount(undoCount);
			this.setExeciseTime(execiseTime);
			this.setStudyTime(studyTime);
			this.setTotalTime(totalTime);
			this.setStudyEndTime((int) (System.currentTimeMillis() / 1000));
			// This is the only line that differs from finish; keep the two loops in step when
			// changing either one.
			this.setStatus(REPORT_REDO);
			if(rightCount + errorCount + undoCount >  0)
				this.setAccuracy((float)rightCount / (rightCount + errorCount + undoCount));
			ReportDao.save(this);
		}
		return true;
	}
	
}
