{"views":[
 {"name":"pnl_itemstory","type":"Panel","left":0,"top":0,"width":100,"height":100,"color":"#FFEEEEEE","views":[
  {"name":"story_image","type":"ImageView","left":5,"top":5,"width":90,"height":90,"drawable":"ic_access_photos"}
 ]}
]}
