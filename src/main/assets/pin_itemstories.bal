{"views":[
 {"name":"scv_stories","type":"ScrollView","left":0,"top":0,"right":0,"bottom":0}
]}
